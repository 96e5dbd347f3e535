/*
 * Navigates from the login fragment by the onboarding state held in a single-use value. Unfinished
 * onboarding goes to the onboarding screen, and completed onboarding goes to the logged-in user
 * screen.
 */
package login

import com.calbevan.startsolids.R
import com.calbevan.startsolids.scene.login.LoginFragment
import app.util.SingleUseValue
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment
import onboarding.OnboardingState

class NavigateOnSignInState(
    private val fragment: LoginFragment
) : (SingleUseValue<OnboardingState>) -> Unit {
    override fun invoke(state: SingleUseValue<OnboardingState>) {
        // Only a non-null result from consume() reaches the when below; a null result does
        // nothing.
        state.consume()?.apply {
            // Any state other than these two falls to the empty else branch and stays on this
            // screen.
            when (this) {
                OnboardingState.NOT_COMPLETED_ON_BOARDING ->
                    NavHostFragment.findNavController(fragment).navigate(
                        ActionOnlyNavDirections(R.id.action_to_onboardingFragment)
                    )
                OnboardingState.COMPLETED_ON_BOARDING ->
                    NavHostFragment.findNavController(fragment).navigate(
                        ActionOnlyNavDirections(R.id.action_to_logined_user)
                    )
                else -> {}
            }
        }
    }
}
