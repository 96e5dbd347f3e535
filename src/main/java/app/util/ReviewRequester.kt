/*
 * Runs the Play in-app review flow in two steps: it requests review info, and only when that task
 * succeeds launches the flow with the result, sending an event name through analytics.a at the
 * start and at the end.
 */
package app.util

import androidx.fragment.app.FragmentActivity
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics

object ReviewRequester {
    /**
     * Request an in-app review flow and log analytics.
     * @param activity the current FragmentActivity
     * @param analytics FirebaseAnalytics instance
     */
    fun requestReview(activity: FragmentActivity, analytics: FirebaseAnalytics) {
        analytics.a(null, "in_app_review_try")
        val manager = ReviewManagerFactory.create(activity)
        val request = manager.requestReviewFlow()

        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // The launch outcome picks which event name is passed: completed on success,
                // failed otherwise.
                manager.launchReviewFlow(activity, task.result).addOnCompleteListener {
                    if (it.isSuccessful) {
                        analytics.a(null, "in_app_review_completed")
                    } else {
                        analytics.a(null, "in_app_review_failed")
                    }
                }
            } else {
                // Log failure
                task.exception?.printStackTrace()
            }
        }
    }
}
