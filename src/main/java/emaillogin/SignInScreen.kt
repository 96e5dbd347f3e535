/*
 * Renders an e-mail and password sign-in form in a vertically scrolling column, with the field
 * text and password visibility held in saveable state. Submission goes through onDone with trimmed
 * values, either from the password field's keyboard action or from the action button, and then
 * hides the soft keyboard. The forgot-password link and the sign-up row report a new AuthMode
 * through onPageChange. isLoading is passed down as the fields' and links' enabled flag and as the
 * button's loading flag.
 */
package emaillogin

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.login.ActionButton
import app.ui.login.EmailField
import app.ui.login.HeaderText
import app.ui.login.PasswordField
import ui.theme.Colors
import ui.theme.LinkTextStyle
import com.calbevan.startsolids.R
import login.AuthMode

@Composable
fun SignInContent(
    isLoading: Boolean = false,
    onPageChange: (AuthMode) -> Unit,
    onDone: (email: String, password: String) -> Unit
) {
    // rememberSaveable keeps the typed text, including the password, across configuration changes
    // and process recreation.
    val email = rememberSaveable { mutableStateOf("") }
    val password = rememberSaveable { mutableStateOf("") }
    val showPassword = rememberSaveable { mutableStateOf(false) }

    // Attached to the password field, and requested by the e-mail field's IME action so the
    // keyboard's next or done key moves the cursor on.
    val fr = remember { FocusRequester() }
    val keyboard = LocalSoftwareKeyboardController.current

    // Keyed on both values so it recomputes only when either changes; whitespace-only input such
    // as "  " trims to empty and keeps submit off.
    val canSubmit = remember(email.value, password.value) {
        email.value.trim().isNotEmpty() && password.value.trim().isNotEmpty()
    }

    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .fillMaxSize()
            .background(Colors.surface.copy(alpha = 0.2f)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HeaderText(R.string.sign_in_with_email)

        // Inner white panel with rounded top corners, drawn over the outer column's translucent
        // surface background.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White, RoundedCornerShape(topStart = 40.dp, topEnd = 40.dp))
                .padding(top = 40.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            EmailField(
                emailState = email,
                enabled = !isLoading,
                // Any IME action on the e-mail field moves focus to the password field
                keyboardActions = KeyboardActions(
                    onAny = { fr.requestFocus() }
                )
            )

            PasswordField(modifier = Modifier.focusRequester(fr),
                passwordState = password,
                enabled = !isLoading,
                passwordVisibility = showPassword,
                keyboardActions = KeyboardActions(
                    onAny = {
                        if (canSubmit) {
                            // The keyboard path checks canSubmit itself, matching the enabled flag
                            // the button receives; both paths trim, so a password typed as " abc "
                            // is sent as "abc".
                            onDone(email.value.trim(), password.value.trim())
                            // The controller can be null when no software keyboard is available,
                            // hence the safe call.
                            keyboard?.hide()
                        }
                    }
                )
            )
            // canSubmit is passed as enabled, so this lambda is the second way to reach onDone.
            ActionButton(
                textId = R.string.sign_in,
                loading = isLoading,
                enabled = canSubmit
            ) {
                onDone(email.value.trim(), password.value.trim())
                keyboard?.hide()
            }
            // Padding comes before clickable here, so the 10.dp margin lies outside the tappable
            // area.
            Text(
                modifier = Modifier
                    .padding(10.dp, 10.dp)
                    .clickable(enabled = !isLoading) {
                        onPageChange(AuthMode.RECOVER_ACCOUNT)
                    },
                text = stringResource(R.string.forgot_password),
                style = LinkTextStyle
            )

            // Clickable comes before padding here, so the whole padded row, prompt and link text
            // together, responds to a tap.
            Row(
                modifier = Modifier
                    .clickable(enabled = !isLoading) {
                        onPageChange(AuthMode.SIGN_UP)
                    }
                    .padding(10.dp, 10.dp),
                horizontalArrangement = Arrangement.Center
            ) {
                Text(
                    stringResource(R.string.do_not_have_account_sign_up_instead),
                    color = MaterialTheme.colors.onSurface
                )
                // Only this second text carries the link style, though a tap anywhere in the row
                // triggers sign-up.
                Text(
                    modifier = Modifier.padding(start = 4.dp),
                    text = stringResource(R.string.sign_up),
                    style = LinkTextStyle
                )
            }
        }
    }
}
