/*
 * Adapts input-field state to the picker's date-time row by mapping each field to a PickerItem.
 */
package com.calbevan.startsolids.compose.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import picker.PickerItem
import uimodel.InputField

/** The date and time fields of an event side by side; a tap on one runs its onClick. */
@Composable
fun DateTimeRow(dateItem: State<InputField>, timeItem: State<InputField>) {
    // derivedStateOf re-maps a field only when it changes, and remember keeps each derived state
    // across recompositions, bound to the first State objects passed in.
    foodsearch.ui.DateTimeRow(
        remember { derivedStateOf { dateItem.value.toPickerItem() } },
        remember { derivedStateOf { timeItem.value.toPickerItem() } },
    )
}

private fun InputField.toPickerItem() = PickerItem(label, text, iconStartResource, color, onClick)
