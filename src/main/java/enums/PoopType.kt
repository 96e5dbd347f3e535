/*
 * @Keep keeps the stored names intact under code shrinking; key keeps underscores, so NORMAL_SOLID
 * gives "normal_solid".
 */
package enums

import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.calbevan.startsolids.R

/**
 * Consistency of a poop event, stored by name in Firestore and in parcels. [key] is the lower-case
 * name sent with analytics events. INVALID means no type was chosen.
 */
@Keep
enum class PoopType {
    MUCUS,
    RUNNY,
    NORMAL_SOLID,
    VERY_SOLID,
    LITTLE_BALL,
    INVALID;

    val key: String
        get() = name.lowercase()

    /** The short name shown on the type button and the preview; INVALID shows none. */
    @get:StringRes
    val labelRes: Int
        get() = when (this) {
            MUCUS -> R.string.poop_type_mucus
            RUNNY -> R.string.poop_type_runny
            NORMAL_SOLID -> R.string.poop_type_normal_solid
            VERY_SOLID -> R.string.poop_type_very_solid
            LITTLE_BALL -> R.string.poop_type_little_ball
            INVALID -> R.string.poop_type_none
        }
}
