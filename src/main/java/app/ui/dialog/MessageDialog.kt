/*
 * Shows a one-button Compose alert dialog with a message. It stays on screen until it is dismissed
 * by the Dismiss button or a dismiss request, and only the button runs the caller's action.
 */
package app.ui.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object MessageDialog {

    @Composable
    fun showMessage(message: String, onPrimaryAction: () -> Unit) {
        // remember keeps the flag across recompositions. It starts true, so the dialog shows on
        // first composition, and once it is set false the dialog stays hidden at this call site.
        var showDialog by remember { mutableStateOf( true ) }

        if(showDialog) {
            // A dismiss request, such as back or an outside tap, only hides the dialog;
            // onPrimaryAction is not called in that case.
            AlertDialog(
                onDismissRequest = {showDialog = false },
                confirmButton = {
                    Row(
                        modifier = Modifier.padding(8.dp),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The flag is cleared before the action runs, so the next recomposition
                        // drops the dialog whatever the action does.
                        Button(
                            onClick = {
                                showDialog = false
                                onPrimaryAction()
                            },
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Text(text = "Dismiss")
                        }
                    }
                },
                text = { Text(message) }
            )
        }
    }
}
