package emaillogin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.calbevan.startsolids.scene.login.EmailLoginViewModel
import login.AuthMode

/**
 * Shows the sign-up, sign-in or account recovery form for the current page; the account pages
 * (ACCOUNT, ACCOUNT_ANONYMOUS) draw nothing here.
 */
class EmailLoginPageContent(
    private val pageState: State<AuthMode>,
    private val loadingState: State<Boolean>,
    private val viewModel: EmailLoginViewModel,
): @Composable (AuthMode) -> Unit {
    /**
     * The page is the parameter, the Crossfade's state for this page, so while fading the old page
     * keeps showing its own form. Modes not listed render nothing.
     */
    @Composable
    override fun invoke(it: AuthMode) = when (it) {
        // New action instances are built on every composition; each holds only the view model.
        AuthMode.SHOW_EMAIL_AUTH, AuthMode.SIGN_UP -> EmailAuthForm(
            isLoading = loadingState.value,
            loginAsAGuest = GuestLoginAction(viewModel),
            onPageChange = viewModel.modeSetter,
            onDone = SignUpAction(viewModel)
        )
        AuthMode.SIGN_IN -> SignInContent(
            loadingState.value,
            viewModel.modeSetter,
            SignInAction(viewModel)
        )
        AuthMode.RECOVER_ACCOUNT -> RecoverAccountScreen(
            loadingState.value,
            viewModel.modeSetter,
            PasswordResetAction(viewModel)
        )
        else -> Unit
    }
}
