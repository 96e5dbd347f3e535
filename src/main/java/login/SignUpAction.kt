/*
 * Saves the entered credentials, checks the password confirmation, then either signs up a new
 * email account or upgrades the current session's account.
 */
package login

import com.google.firebase.auth.FirebaseAuth
import com.calbevan.startsolids.application.SafelyApp
import com.calbevan.startsolids.scene.login.EmailLoginViewModel
import com.calbevan.startsolids.R
import util.AppUtils

class SignUpAction(
    private val viewModel: EmailLoginViewModel,
    private val email: String,
    private val password: String,
    private val confirmPassword: String
) {
    suspend operator fun invoke() {
        // Credentials are saved before the match check, so a mismatched pair is still stored.
        AppUtils.saveEmail(viewModel.getApplication<SafelyApp>(), email)
        AppUtils.savePassword(viewModel.getApplication<SafelyApp>(), password)
        if (confirmPassword != password) {
            // The localized mismatch text becomes the exception message, so the caller can show it
            // as the error.
            throw IllegalArgumentException(
                viewModel.resolveString(R.string.passwords_do_not_match)
            )
        } else {
            // With an existing session the account is upgraded, otherwise a new one is signed up
            when (FirebaseAuth.getInstance().currentUser) {
                null -> viewModel.signUpWithEmail(email, password)
                else -> {
                    viewModel.upgradeAnonymousAccount(email, password)
                    // This action calls onboarding routing only on the upgrade branch; the
                    // new-account branch does not call it here.
                    viewModel.decideByOnboardingStatus()
                }
            }
        }
    }
}
