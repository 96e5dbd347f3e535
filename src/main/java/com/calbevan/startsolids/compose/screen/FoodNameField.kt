/*
 * Shows the food title as a read-only, full-width block styled like a rounded input. It reads the
 * title from State, so it recomposes whenever the value changes.
 */
package com.calbevan.startsolids.compose.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.theme.Colors

/** The event's food, shown in a field that cannot be edited (an event keeps its food). */
@Composable
fun FoodNameField(foodTitle: State<String>, modifier: Modifier = Modifier) {
    // Modifier order matters: background is applied before padding, so the 16 dp inset sits inside
    // the rounded 12 dp background.
    Text(
        text = foodTitle.value,
        style = MaterialTheme.typography.h6,
        modifier = modifier
            .fillMaxWidth()
            .background(Colors.ButtonBackground, RoundedCornerShape(12.dp))
            .padding(16.dp),
    )
}
