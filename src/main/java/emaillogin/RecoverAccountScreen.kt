/*
 * Draws the account-recovery form: a header, an email field, a send button and a link back to
 * sign-in. The typed email lives in saveable state and counts as valid once its trimmed text is
 * non-empty. Both the keyboard Done action and the button pass the trimmed email to onDone and
 * then hide the keyboard. While isLoading is true, the field and the back link are disabled and
 * the button shows its loading state.
 */
package emaillogin

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.ui.login.ActionButton
import app.ui.login.EmailField
import app.ui.login.HeaderText
import com.calbevan.startsolids.R
import login.AuthMode
import ui.theme.BackgroundColor
import ui.theme.LinkTextStyle

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun RecoverAccountScreen(
    isLoading: Boolean = false,
    onPageChange: (AuthMode) -> Unit,
    onDone: (String) -> Unit
) {
    // rememberSaveable keeps the typed address across configuration changes; it starts empty, so
    // the send button starts disabled.
    val email = rememberSaveable { mutableStateOf("") }
    // Recomputed only when the text changes, and only emptiness is checked, not address format: "
    // " trims to empty and is invalid, while " a@b " is valid and is sent as "a@b".
    val isEmailValid = remember(email.value) { email.value.trim().isNotEmpty() }
    // Can be null when no controller is available, which is why the calls below use ?.
    val keyboardController = LocalSoftwareKeyboardController.current

    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .fillMaxSize()
            .background(BackgroundColor.copy(alpha = 0.2f), RectangleShape)
    ) {
        HeaderText(R.string.recover_your_account)

        // Form card with rounded top corners
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White, RoundedCornerShape(topStart = 40.dp, topEnd = 40.dp))
                .padding(top = 40.dp)
        ) {
            // Email
            EmailField(
                emailState = email,
                enabled = !isLoading,
                imeAction = ImeAction.Done,
                keyboardActions = KeyboardActions {
                    // The Done key has no enabled flag of its own, so it repeats the button's
                    // validity check here.
                    if (isEmailValid) {
                        onDone(email.value.trim())
                        keyboardController?.hide()
                    }
                }
            )

            // Primary CTA
            ActionButton(
                textId = R.string.send,
                loading = isLoading,
                enabled = isEmailValid,
                onClick = {
                    onDone(email.value.trim())
                    keyboardController?.hide()
                }
            )

            // Back
            Text(
                text = stringResource(R.string.go_back),
                modifier = Modifier
                    .clickable(enabled = !isLoading) { onPageChange(AuthMode.SIGN_IN) }
                    .padding(horizontal = 10.dp, vertical = 20.dp),
                style = LinkTextStyle
            )
        }
    }
}
