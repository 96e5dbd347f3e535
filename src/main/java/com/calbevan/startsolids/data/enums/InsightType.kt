/*
 * Enumerates insight kinds, seven about stool appearance plus NONE; @Keep preserves the names when
 * code is shrunk.
 */
package com.calbevan.startsolids.data.enums

import androidx.annotation.Keep

@Keep
enum class InsightType {
    POOP_GREY,

    POOP_REDDISH,
    POOP_BLACK,
    POOP_MUCUS,
    POOP_RUNNY,
    POOP_LITTLE_BALL,
    POOP_SOLID,

    NONE
}
