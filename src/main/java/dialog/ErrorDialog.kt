/*
 * A thin wrapper over Compose's AlertDialog with no title and no dismiss button.
 */
package dialog

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable

/**
 * An error message with one button: the button runs onConfirm, closing the dialog any other way
 * runs onDismiss.
 */
@Composable
fun ErrorDialog(message: String, confirmTitle: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // AlertDialog stays on screen while it is composed, so the caller must stop composing it from
    // onConfirm or onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text(confirmTitle) } },
        text = { Text(message) }
    )
}
