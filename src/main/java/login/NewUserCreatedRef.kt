/*
 * A success callback that hands the next step to the view model's onboarding-status decision.
 */
package login

import com.calbevan.startsolids.scene.login.EmailLoginViewModel

class NewUserCreatedRef(
    private val viewModel: EmailLoginViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.decideByOnboardingStatus()
    }
}
