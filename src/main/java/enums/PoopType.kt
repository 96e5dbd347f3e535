package enums

import androidx.annotation.Keep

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
}
