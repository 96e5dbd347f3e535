package emaillogin

import androidx.compose.animation.Crossfade
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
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
    // Cada `collectAsState()` "embebe" un Flow en el ciclo de vida de Compose:
    //   - recompone cuando cambia el valor del Flow
    //   - se limpia automáticamente al salir de la composición
    // Así no "guardamos" estados acá; solo "pedimos" lo que muestra la UI.
    val loading by viewModel.loading.collectAsState(initial = false)
    // Until the Flows emit, the sign-up page shows and the form stays enabled, since loading
    // starts false.
    val mode    by viewModel.mode.collectAsState(initial = AuthMode.SIGN_UP)

    // ---------------------------------------------------------------
    // 2) UI: transición animada entre las páginas según el modo actual.
    // ---------------------------------------------------------------
    AppTheme {
        // Each change of mode fades the old page out and the new one in.
        Crossfade(targetState = mode) {
            // The ViewModel stays the single owner of both values; pages receive them as plain
            // parameters.
            EmailLoginPageContent(
                viewModel = viewModel,
                pageState = mode,
                loadingState = loading
            )
        }
    }
}
