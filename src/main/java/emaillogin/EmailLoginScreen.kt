/*
 * Renders the sign-up form: email, password and confirm-password fields, a sign-up button, a link
 * that switches to sign-in, and a guest option. The form keeps the field text itself, while the
 * caller supplies the loading flag and the callbacks that act on input. Pressing the keyboard
 * action moves focus from email to password to confirm-password. Submitting trims all three
 * values, passes them to onDone and hides the soft keyboard. While isLoading is true, the fields
 * and the sign-in link are disabled.
 */
package emaillogin

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.firebase.auth.FirebaseAuth
import com.calbevan.startsolids.R
import login.AuthMode
import app.ui.login.EmailField
import app.ui.login.HeaderText
import app.ui.login.PasswordField
import app.ui.login.ActionButton
import ui.theme.Colors
import ui.theme.LinkTextStyle

@Composable
fun EmailAuthForm(
    isLoading: Boolean = false,
    loginAsAGuest: () -> Unit,
    onPageChange: (AuthMode) -> Unit,
    onDone: (email: String, password: String, confirmedPassword: String) -> Unit
) {
    // rememberSaveable keeps each field's text across recreation, and each init object starts it
    // as an empty string.
    val emailState = rememberSaveable {
        EmailStateInit()
    }
    val passwordState = rememberSaveable {
        PasswordStateInit()
    }
    val confirmPasswordState = rememberSaveable {
        ConfirmPasswordStateInit()
    }
    // Both password fields share this one visibility state, so revealing one reveals the other.
    val passwordVisible = rememberSaveable {
        PasswordVisibleStateInit()
    }
    // These requesters are attached to the two password fields below and triggered by the keyboard
    // action of the field before each one.
    val passwordFocus = FocusRequester()
    val confirmPasswordFocus = FocusRequester()
    val keyboardController = LocalSoftwareKeyboardController.current

    val isButtonValid = remember(emailState.value, passwordState.value, confirmPasswordState.value) {
        listOf(emailState, passwordState, confirmPasswordState).all {
            it.value.trim().isNotEmpty()
        }
    }

    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .fillMaxSize()
            .background(Colors.accent.copy(alpha = 0.2f)),
    ) {
        HeaderText(R.string.sign_up_with_email)
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White, RoundedCornerShape(topStart = 40.dp, topEnd = 40.dp))
                .padding(top = 40.dp),
        ) {
            // The email field's keyboard action only moves focus on and never submits.
            EmailField(
                emailState = emailState,
                enabled = isLoading.not(),
                keyboardActions = KeyboardActions(
                    onAny = { passwordFocus.requestFocus() }
                ),
            )
            // ImeAction.Next on this field leads on to the confirm-password field.
            PasswordField(
                modifier = Modifier
                    .focusRequester(passwordFocus),
                passwordState = passwordState,
                enabled = isLoading.not(),
                passwordVisibility = passwordVisible,
                imeAction = ImeAction.Next,
                keyboardActions = KeyboardActions(
                    onAny = { confirmPasswordFocus.requestFocus() }
                ),
            )
            PasswordField(
                modifier = Modifier
                    .focusRequester(confirmPasswordFocus),
                passwordState = confirmPasswordState,
                labelId = R.string.confirm_password,
                enabled = isLoading.not(),
                passwordVisibility = passwordVisible,
                keyboardActions = KeyboardActions(
                    onAny = {
                        // Submitting from the keyboard only works once every field is filled in.
                        if (isButtonValid) {
                            // Values are trimmed before they are handed over, so "secret " and
                            // "secret" arrive as the same password. Checking that the two
                            // passwords match is left to onDone.
                            onDone(emailState.value.trim(), passwordState.value.trim(), confirmPasswordState.value.trim())
                            keyboardController?.hide()
                        }
                    }
                ),
            )
            // The click handler does not check validity again and relies on enabled =
            // isButtonValid to block empty submissions.
            ActionButton(
                textId = R.string.sign_up,
                isLoading,
                enabled = isButtonValid,
                onClick = {
                    onDone(emailState.value.trim(), passwordState.value.trim(), confirmPasswordState.value.trim())
                    keyboardController?.hide()
                }
            )
            // The whole row is the tap target for switching to the SIGN_IN page, and it cannot be
            // tapped while loading.
            Row(
                modifier = Modifier
                    .clickable(enabled = isLoading.not(), onClick = { onPageChange(AuthMode.SIGN_IN) })
                    .padding(horizontal = 10.dp, vertical = 10.dp)
            ) {
                Text(
                    stringResource(R.string.have_account_already_sign_in_instead),
                    color = MaterialTheme.colors.onSurface
                )
                Text(
                    stringResource(R.string.sign_in),
                    modifier = Modifier.padding(start = 4.dp),
                    style = LinkTextStyle
                )
            }
            // The current user is read from FirebaseAuth on every recomposition, so the guest link
            // shows only when no user is signed in. Unlike the sign-in row, its click is not
            // disabled while loading.
            if (FirebaseAuth.getInstance().currentUser == null) {
                Text(
                    text = stringResource(R.string.continue_as_a_guest),
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .clickable(onClick = { loginAsAGuest() }),
                    fontSize = 18.sp,
                    style = LinkTextStyle,
                )
            }
        }
    }
}
