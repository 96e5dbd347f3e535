/*
 * An error callback for user creation that records the throwable with Crashlytics and shows
 * nothing to the user.
 */
package login

import com.calbevan.startsolids.scene.login.EmailLoginViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics

class UserCreatedErrorRef(
    private val viewModel: EmailLoginViewModel
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

}
