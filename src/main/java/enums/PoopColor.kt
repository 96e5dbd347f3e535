/*
 * @Keep keeps the stored names intact under code shrinking; key uses Kotlin's locale-independent
 * lowercase(), so REDDISH always gives "reddish".
 */
package enums

import androidx.annotation.Keep

/**
 * Colour of a poop event, stored by name in Firestore and in parcels. [key] is the lower-case name
 * sent with analytics events. INVALID means no colour was chosen.
 */
@Keep
enum class PoopColor {
    YELLOW,
    GREEN,
    BROWN,
    REDDISH,
    BLACK,
    GREY,
    INVALID;

    val key: String
        get() = name.lowercase()
}
