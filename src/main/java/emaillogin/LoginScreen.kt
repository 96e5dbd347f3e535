package emaillogin

import androidx.compose.animation.Crossfade
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import com.calbevan.startsolids.scene.login.EmailLoginViewModel
import login.AuthMode
import ui.theme.AppTheme

/**
 * Content de Compose que dibuja el formulario de login/registro.
 *
 * Muestra en pantalla la página que pide el estado actual del ViewModel.
 */
@Composable
fun LoginScreen(viewModel: EmailLoginViewModel) {
    // ================================================================
    // 1) ESTADOS: el ViewModel es la fuente de verdad.
    // ================================================================
    // Cada `observeAsState()` "embebe" un LiveData en el ciclo de vida de Compose:
    //   - recompone cuando cambia el valor del LiveData
    //   - se limpia automáticamente al salir de la composición
    // Así no "guardamos" estados acá; solo "pedimos" lo que muestra la UI.
    val loading = viewModel.loading.observeAsState(initial = false)
    // Until the LiveData emit, the sign-up page shows and the form stays enabled, since loading
    // starts false.
    val mode    = viewModel.mode.observeAsState(initial = AuthMode.SIGN_UP)

    // ---------------------------------------------------------------
    // 2) UI: transición animada entre las páginas según el modo actual.
    // ---------------------------------------------------------------
    AppTheme.ThemedContent {
        // Each change of mode fades the old page out and the new one in.
        Crossfade(targetState = mode.value) {
            // The ViewModel stays the single owner of both values; each page draws the mode it is
            // given (it), so the outgoing page keeps its own form while it fades.
            EmailLoginPageContent(
                viewModel = viewModel,
                pageState = mode,
                loadingState = loading
            )(it)
        }
    }
}
