/*
 * Lays out a screen's title row across the full width, vertically centred, with an optional back
 * arrow.
 */
package com.calbevan.startsolids.compose.screen

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * A screen's title row; with showArrow a back arrow before the title runs onClickArrow.
 */
@Composable
fun TitleBar(title: String, showArrow: Boolean, onClickArrow: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // Without the arrow, the title starts at the row's leading edge and onClickArrow is never
        // called.
        if (showArrow) {
            IconButton(onClick = onClickArrow) {
                // Accessibility services read the content description "Back"; it is a fixed
                // string, not a resource.
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = "Back")
            }
        }
        Text(text = title, style = MaterialTheme.typography.h6)
    }
}
