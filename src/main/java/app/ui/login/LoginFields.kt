/*
 * Provides reusable Compose building blocks for a login form: a bold header, single-line outlined
 * text fields for email and password, and a full-width submit button. The fields do not own their
 * text; each reads from and writes to a MutableState passed in by the caller, so the screen that
 * creates the state sees every edit and the field recomposes with it. EmailField is a thin wrapper
 * over LabeledTextField, while PasswordField builds its own OutlinedTextField so it can add a
 * visibility toggle driven by a second caller-owned MutableState<Boolean>. ActionButton swaps its
 * label for a progress spinner while loading.
 */
package app.ui.login

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calbevan.startsolids.R
import ui.theme.Colors

/**
 * Shows the string resource textId as a 22sp bold heading, inset 15dp on each side.
 */
@Composable
fun HeaderText(textId: Int) {
    Text(
        text = stringResource(id = textId),
        modifier = Modifier.padding(horizontal = 15.dp),
        color = Colors.headerText,
        fontSize = 22.sp,
        fontWeight = FontWeight.Bold,
    )
}

/**
 * Delegates to LabeledTextField and only fixes the keyboard type to Email; the label defaults to
 * R.string.email and the IME action to Next, so the keyboard offers to move on to the following
 * field.
 */
@Composable
fun EmailField(
    modifier: Modifier = Modifier,
    emailState: MutableState<String>,
    labelId: Int = R.string.email,
    enabled: Boolean = true,
    imeAction: ImeAction = ImeAction.Next,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    LabeledTextField(
        modifier = modifier,
        valueState = emailState,
        labelId = labelId,
        enabled = enabled,
        keyboardType = KeyboardType.Email,
        imeAction = imeAction,
        keyboardActions = keyboardActions,
    )
}

@Composable
fun LabeledTextField(
    modifier: Modifier = Modifier,
    valueState: MutableState<String>,
    labelId: Int,
    enabled: Boolean,
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Next,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    // Reads the displayed text from valueState and writes each edit back to it; without the write
    // in onValueChange the field would keep showing the old value, since the state object is its
    // only source of text.
    OutlinedTextField(
        value = valueState.value,
        onValueChange = { valueState.value = it },
        modifier = modifier.padding(start = 10.dp, end = 10.dp, bottom = 10.dp).fillMaxWidth(),
        enabled = enabled,
        readOnly = false,
        textStyle = TextStyle(
            color = MaterialTheme.colors.onSurface,
            fontSize = 18.sp
        ),
        label = { Text(text = stringResource(id = labelId)) },
        isError = false,
        visualTransformation = VisualTransformation.None,
        keyboardOptions = KeyboardOptions(
            keyboardType = keyboardType,
            imeAction = imeAction,
        ),
        keyboardActions = keyboardActions,
        singleLine = true,
        maxLines = 1,
        shape = CircleShape,
    )
}

/**
 * Copies LabeledTextField's styling but uses the Password keyboard type and defaults the IME
 * action to Done. Whether the text is masked is read from passwordVisibility, which the caller
 * owns and the trailing toggle flips.
 */
@Composable
fun PasswordField(
    modifier: Modifier = Modifier,
    passwordState: MutableState<String>,
    labelId: Int = R.string.password,
    enabled: Boolean = true,
    passwordVisibility: MutableState<Boolean>,
    imeAction: ImeAction = ImeAction.Done,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    // Masks the text unless passwordVisibility is true; for example, while it is false a value of
    // "abc" is drawn as three mask characters, but passwordState still holds "abc".
    val visualTransformation = if (passwordVisibility.value) VisualTransformation.None else PasswordVisualTransformation()

    OutlinedTextField(
        value = passwordState.value,
        onValueChange = { passwordState.value = it },
        modifier = modifier.padding(start = 10.dp, end = 10.dp, bottom = 10.dp).fillMaxWidth(),
        enabled = enabled,
        readOnly = false,
        textStyle = TextStyle(
            color = MaterialTheme.colors.onSurface,
            fontSize = 18.sp
        ),
        label = { Text(text = stringResource(id = labelId)) },
        trailingIcon = { PasswordVisibilityToggle(passwordVisibility) },
        isError = false,
        visualTransformation = visualTransformation,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Password,
            imeAction = imeAction,
        ),
        keyboardActions = keyboardActions,
        singleLine = true,
        maxLines = 1,
        shape = CircleShape,
    )
}

/**
 * Icon button that flips the shared passwordVisibility state; because PasswordField reads the same
 * state, each tap recomposes the field with the other transformation.
 */
@Composable
fun PasswordVisibilityToggle(passwordVisibility: MutableState<Boolean>) {
    // While the password is visible, the hide_password description and the ic_visibility_on icon
    // are used; while it is hidden, show_password and ic_visibility_off are used.
    val description = if (passwordVisibility.value) R.string.hide_password else R.string.show_password
    val imageVector = if (passwordVisibility.value) R.drawable.ic_visibility_on else R.drawable.ic_visibility_off

    IconButton(onClick = { passwordVisibility.value = !passwordVisibility.value }) {
        Icon(
            painter = painterResource(id = imageVector),
            contentDescription = stringResource(id = description),
        )
    }
}

/**
 * Full-width, 50dp tall pill-shaped button whose label comes from textId; the caller passes
 * loading and enabled separately.
 */
@Composable
fun ActionButton(
    textId: Int,
    loading: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // Clicks are blocked while loading even if enabled is true: loading = true with enabled = true
    // gives !true && true = false. Only loading = false with enabled = true gives an active
    // button.
    Button(
        onClick = onClick,
        modifier = Modifier
            .padding(10.dp)
            .height(50.dp)
            .fillMaxWidth(),
        enabled = !loading && enabled,
        shape = RoundedCornerShape(50), // = 50% percent
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Colors.primary,
            contentColor = Color.White,
        ),
    ) {
        // While loading, a 25dp spinner replaces the label, so the button keeps its fixed height
        // and full width but shows no text.
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(25.dp),
            )
        } else {
            Text(text = stringResource(id = textId), modifier = Modifier.padding(5.dp))
        }
    }
}
