/*
 * Draws the checklist screens with Jetpack Compose: a main screen with one card per food type
 * showing its checked and total counts, and a category view listing items that can be ticked.
 * ChecklistMainScreen builds ChecklistMainItem cards, and ChecklistCategory builds ChecklistItem
 * rows. None of these functions stores state. Ticks, card taps and the back tap go out through
 * callbacks, so the caller must update the state and pass it back in before anything changes on
 * screen.
 */
package foodsearch.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calbevan.startsolids.R
import app.scene.args.FoodTypeUIModel
import ui.theme.ScreenBackgroundColor
import app.checklist.state.ChecklistItemState
import app.checklist.state.ChecklistState

@Composable
@Suppress("FunctionName")
fun ChecklistItem(checklistItemState: ChecklistItemState, onItemCheckUpdated: (ChecklistItemState, Boolean) -> Unit) {
    // The colours follow the checked flag. A checked item gets a half-opaque primary border and a
    // faint primary tint, while an unchecked item gets a faint onSurface border and the plain
    // surface colour.
    val borderColor = if (checklistItemState.checked) {
        MaterialTheme.colors.primary.copy(alpha = 0.5f)
    } else {
        MaterialTheme.colors.onSurface.copy(alpha = 0.12f)
    }
    val backgroundColor = if (checklistItemState.checked) {
        MaterialTheme.colors.primary.copy(alpha = 0.08f)
    } else {
        MaterialTheme.colors.surface
    }
    Surface(
        modifier = Modifier.padding(vertical = 5.dp),
        shape = MaterialTheme.shapes.medium,
        border = BorderStroke(1.dp, borderColor)
    ) {
        // A tap on the row sends the opposite of the current flag, so an item with checked false
        // reports true. The row does not flip anything itself: it redraws only when the caller
        // supplies a new ChecklistItemState.
        Row(
            modifier = Modifier.fillMaxWidth()
                .background(backgroundColor)
                .clickable(onClick = {
                    onItemCheckUpdated(
                        checklistItemState,
                        checklistItemState.checked.not()
                    )
                })
                .padding(horizontal = 8.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The checkbox reports through the same callback as the row, passing the value it is
            // asking for. A tap on either one therefore ends in the same update.
            Checkbox(
                checked = checklistItemState.checked,
                onCheckedChange = { onItemCheckUpdated(checklistItemState, it) },
                colors = CheckboxDefaults.colors(checkedColor = MaterialTheme.colors.primary)
            )
            Text(
                modifier = Modifier.padding(start = 16.dp),
                text = checklistItemState.title,
                style = MaterialTheme.typography.body1
            )
        }
    }
}

@Composable
@Suppress("FunctionName")
fun ChecklistCategory(
    modifier: Modifier = Modifier,
    category: ChecklistState.ChecklistCategory?,
    onItemCheckUpdated: (ChecklistItemState, Boolean) -> Unit
) {
    // If category is null, nothing is drawn, not even the title.
    category?.run {
        // The scroll and the 20dp side padding are added after the caller's modifier. The title
        // and all items scroll together inside this Column.
        Column(modifier = modifier.verticalScroll(rememberScrollState()).padding(horizontal = 20.dp)) {
            Text(
                modifier = Modifier.padding(vertical = 16.dp),
                text = category.title,
                style = MaterialTheme.typography.h6
            )
            // Items appear in list order, and every row gets the same callback.
            category.items.forEach {
                ChecklistItem(it, onItemCheckUpdated)
            }
        }
    }
}

@Composable
@Suppress("FunctionName")
fun ChecklistMainItem(model: FoodTypeUIModel, onMainChecklistItemClicked: (String) -> Unit) {
    // A tap reports only model.key, so the caller must find the category from that key. The
    // padding comes before the background and the click handler, so the outer 24dp by 6dp margin
    // is neither white nor tappable.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 6.dp)
            .background(Color.White)
            .clickable(onClick = {
                onMainChecklistItemClicked(model.key)
            }),
        shape = RoundedCornerShape(12.dp)
    ) {
        Row(modifier = Modifier.padding(10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start) {
            Image(modifier = Modifier.size(50.dp), painter = painterResource(model.imageId), contentDescription = "")
            Text(modifier = Modifier.padding(start=16.dp), text = model.title, style = MaterialTheme.typography.h6)
            // The weighted spacer fills the free width, which pushes the count to the right edge
            // of the card.
            Spacer(modifier = Modifier.weight(1f))
            // The count is shown exactly as the model gives it, for example checked 3 and total 5
            // appear as "3 / 5". Nothing is computed here.
            Text(modifier = Modifier.padding(end = 16.dp), text = "${model.checked} / ${model.total}", style = MaterialTheme.typography.h6)
        }
    }
}

@Composable
@Suppress("FunctionName")
fun ChecklistMainScreen(checklistMainState: ChecklistState.ChecklistMainState, onMainChecklistItemClicked: (String) -> Unit, onBackClicked: () -> Unit) {
    // The back row and the cards scroll together as one column.
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()).fillMaxWidth().background(ScreenBackgroundColor)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth()
                .padding(start= 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The icon is made larger and moved 8dp left, into the row's 16dp start padding, so it
            // lines up closer to the edge.
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_back_black),
                contentDescription = "",
                modifier = Modifier
                    // increase the size of the icon
                    .size(36.dp)
                    // move back
                    .offset(x = (-8).dp)
                    .clickable(onClick = onBackClicked)
            )
            Text(
                modifier = Modifier.padding(vertical = 16.dp),
                text = stringResource(id = R.string.tab_bar_checklist),
                style = MaterialTheme.typography.h6
            )
        }
        // One card is drawn per item, in list order.
        checklistMainState.items.forEach { item ->
            ChecklistMainItem(item, onMainChecklistItemClicked)
        }
    }
}
