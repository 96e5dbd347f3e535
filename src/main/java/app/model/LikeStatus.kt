/*
 * Enumerates the food reactions plus INVALID, which sleep event rows use to mean no reaction.
 */
package app.model

import androidx.annotation.Keep

/**
 * A baby's reaction to a food (also used for the sleep reaction buttons). Stored by name in
 * Firestore and parcels; the tracker row (ItemTrackerBinding) picks its label by ordinal, so the
 * order LIKED, DISLIKED, ALLERGIC, INVALID matters. [key] is the lower-case name sent with
 * analytics events.
 */
@Keep
enum class LikeStatus {
    LIKED,
    DISLIKED,
    ALLERGIC,
    INVALID;

    /**
     * Computed on each read, so ALLERGIC gives "allergic".
     */
    val key: String
        get() = name.lowercase()
}
