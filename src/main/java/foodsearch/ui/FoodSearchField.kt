/*
 * A Compose text field for searching foods, with a dropdown of results under it, plus a renderer
 * for one result row. FoodSearchField keeps two pieces of local state: whether the menu is open,
 * and the measured size of the text field, which sets the menu's width. Typed text goes up through
 * onValueChange and opens the menu. The caller supplies foodItems, so what the menu lists depends
 * on how the caller filters. Picking an entry reports its key and closes the menu, while the clear
 * icon closes it and sends an empty string; SearchResultContent draws each row and also the
 * selected item.
 */
package foodsearch.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.window.PopupProperties
import com.calbevan.startsolids.R
import com.calbevan.startsolids.scene.foodsearch.FoodItem
import app.ui.fonts.appFont
import ui.theme.Colors

/**
 * Stateless about the text and the selection, which come from the caller; only menu visibility and
 * field size are held here.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun FoodSearchField(
    value: String,
    onValueChange: (String) -> Unit,
    onOptionSelected: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: @Composable (() -> Unit)? = null,
    foodItems: List<FoodItem> = emptyList(),
    selectedItem: FoodItem? = null,
) {
    // Opened only by a text change and closed only by the clear icon or a selection;
    // onDismissRequest is empty, so tapping outside leaves the menu open.
    var expanded by remember { mutableStateOf(false) }
    // Stays Size.Zero until the first layout pass reports the field's size in pixels, so the menu
    // has zero width until then.
    var textFieldSize by remember { mutableStateOf(Size.Zero) }

    val configuration = LocalConfiguration.current
    // Used to make the menu one third of the screen height, e.g. a 840dp screen gives a 280dp
    // menu.
    val screenHeightDp = configuration.screenHeightDp.toFloat()
    // May be null, which is why the hide call below uses a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current

    Column(
        modifier = modifier
    ) {
        TextField(
            value = value,
            onValueChange = { text ->
                if (text !== value) {
                    // Opening the menu before passing the text up means the list appears as soon
                    // as the user types.
                    expanded = true
                    onValueChange(text)
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { coordinates ->
                    textFieldSize = coordinates.size.toSize()
                },
            label = label,
            placeholder = {
                if (selectedItem == null) {
                    // With nothing selected the placeholder is a prompt string.
                    Text(
                        text = stringResource(R.string.add_food_what_would_you_want_to_add),
                        style = MaterialTheme.typography.subtitle1
                    )
                } else {
                    // Once an item is selected, its result row stands in as the placeholder, so
                    // the field shows the choice without changing its text.
                    SearchResultContent(foodItem = selectedItem)
                }
            },
            trailingIcon = {
                if (expanded || selectedItem != null) {
                    // Shown while the menu is open or an item is selected, so the user can always
                    // reset a choice.
                    Icon(
                        imageVector = Icons.Filled.Clear,
                        contentDescription = null,
                        modifier = Modifier.clickable {
                            // Closing the menu and sending an empty string is all this does;
                            // clearing selectedItem is left to the caller reacting to the empty
                            // text.
                            expanded = false
                            onValueChange("")
                        }
                    )
                }
            }
        )

        // The menu is not focusable so the text field keeps the keyboard while typing
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { },
            modifier = Modifier
                .width(with(LocalDensity.current) { textFieldSize.width.toDp() })
                .height((screenHeightDp / 3).dp),
            properties = PopupProperties(focusable = false)
        ) {
            // An empty list still shows the open menu, with a no-results message instead of rows.
            if (foodItems.isEmpty()) {
                Text(
                    text = stringResource(R.string.add_food_no_food_with_this_query),
                    style = MaterialTheme.typography.subtitle1
                )
            } else {
                // Selecting reports only the item's key, hides the keyboard and closes the menu.
                // The field text is not changed here.
                foodItems.forEach { item ->
                    DropdownMenuItem(
                        onClick = {
                            onOptionSelected(item.key)
                            keyboardController?.hide()
                            expanded = false
                        }
                    ) {
                        SearchResultContent(foodItem = item)
                    }
                }
            }
        }
    }
}

/**
 * Chooses a layout by FoodItem subtype, and is used both for menu rows and for the placeholder of
 * the selected item.
 */
@Composable
fun SearchResultContent(
    foodItem: FoodItem
) {
    when (foodItem) {
        is FoodItem.Other -> {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Fixed at 50 by 35 dp, whatever the drawable's own size.
                Image(
                    painter = painterResource(foodItem.image),
                    contentDescription = "",
                    modifier = Modifier.size(50.dp, 35.dp)
                )
                Spacer(modifier = Modifier.width(16.dp))
                // Name and category stack vertically, 8dp apart, beside the image.
                Column {
                    Text(
                        text = foodItem.name,
                        style = MaterialTheme.typography.h6
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = foodItem.category,
                        style = MaterialTheme.typography.subtitle2
                    )
                }
            }
        }
        is FoodItem.Custom -> {
            // Custom items have no image or category, only the letter and the name.
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The icon is the food's initial letter drawn as text, not an image resource.
                Text(
                    text = foodItem.initialLetter,
                    color = Colors.accent,
                    fontSize = 20.sp,
                    fontFamily = FontFamily(appFont(FontWeight.Normal))
                )
                // The same 16dp gap as in the Other branch separates the icon from the text.
                Spacer(modifier = Modifier.width(16.dp))
                Text(
                    text = foodItem.name,
                    style = MaterialTheme.typography.h6
                )
            }
        }
    }
}
