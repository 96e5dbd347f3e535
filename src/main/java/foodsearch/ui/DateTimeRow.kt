/*
 * Each field takes everything it draws and does from one PickerItem: icon, tint, title, value and
 * click action. The row therefore holds no state and changes only when a new item arrives.
 */
package foodsearch.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import picker.PickerItem
import ui.theme.Colors

/**
 * The date and time fields of an event side by side. Each shows its title, the chosen value and
 * its icon; a tap runs the item's onClick (which opens the picker). The states are read here, so
 * only this row recomposes when a value changes.
 */
@Composable
fun DateTimeRow(dateText: State<PickerItem>, timeText: State<PickerItem>) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        PickerField(dateText.value)
        PickerField(timeText.value)
    }
}

/**
 * Declared on RowScope so it can use weight; both fields take weight 1f and split the width left
 * after the 12dp gap equally.
 */
@Composable
private fun RowScope.PickerField(item: PickerItem) {
    Row(
        modifier = Modifier
            .weight(1f)
            .background(Colors.ButtonBackground, RoundedCornerShape(12.dp))
            .clickable { item.onClick() }
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The title doubles as the icon's content description, so screen readers announce the
        // field by its title.
        Icon(
            painter = painterResource(item.iconResource),
            contentDescription = item.title,
            tint = item.iconColor,
            modifier = Modifier.size(24.dp)
        )
        Column(modifier = Modifier.padding(start = 8.dp)) {
            Text(text = item.title, fontSize = 12.sp, color = Colors.textColor)
            Text(text = item.subtitle, fontSize = 14.sp, color = Colors.textColor)
        }
    }
}
