package emaillogin

import androidx.compose.runtime.Composable
import com.calbevan.startsolids.scene.login.EmailLoginViewModel
import login.AuthMode

@Composable
fun EmailLoginPageContent(
    viewModel: EmailLoginViewModel,
    pageState: AuthMode,
    loadingState: Boolean
)
{
    // Every page gets setPageState, so any page can switch to another mode itself.
    when (pageState) {
        AuthMode.SIGN_IN -> SignInScreen(isLoading = loadingState, onPageChange = viewModel::setPageState,
            onSubmit = { email, password -> viewModel.signIn(email, password) })
        AuthMode.SIGN_UP ->
            SignUpScreen(isLoading = loadingState, onPageChange = viewModel::setPageState,
                onSubmit = { email, password, confirmPassword, verification ->
                    viewModel.signUp(email, password, confirmPassword, verification)
                })
        AuthMode.RECOVER_ACCOUNT ->
            RecoverAccountScreen(loadingState, onPageChange = viewModel::setPageState,
                onDone = { viewModel.recoverAccount(it) })

        // These two modes draw nothing here, leaving this area blank.
        AuthMode.ACCOUNT -> {}
        AuthMode.ACCOUNT_ANONYMOUS -> {}
    }
}
