/*
 * Renders a three-column food search screen. FoodSearchGrid stacks a full-width search bar, an
 * optional horizontally scrolling row of custom foods, a spacer, and one cell for each catalogue
 * food. FoodSearchSection draws AddNewFoodButton for the placeholder key and a FoodSearchItem card
 * for each other custom food, while FoodSearchRow draws catalogue foods. Nothing here keeps state:
 * the query, the enabled flag and the favourites all come in as parameters, and each change goes
 * out through a callback, so the caller must recompose with new data for the screen to change.
 */
package foodsearch.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayout
import com.calbevan.startsolids.R
import com.calbevan.startsolids.scene.foodsearch.FoodItem
import com.calbevan.startsolids.scene.foodsearch.FoodSearchScreenData
import ui.theme.Colors
import ui.theme.badgeBackground
import ui.theme.foodNameFirst
import ui.theme.foodNameSecond
import ui.theme.foodNameThird
import ui.theme.grey
import ui.theme.pink
import app.ui.fonts.appFont

/**
 * The title is only used as the search bar's label. The enabled flag is only passed on to the bar.
 */
@Composable
fun FoodSearchGrid(
    title: String,
    state: FoodSearchScreenData,
    searchText: String,
    enabled: Boolean,
    onSearchUpdated: (String) -> Unit,
    onSearchCancelClicked: () -> Unit,
    onMenuFavorite: () -> Unit,
    onCustomItemDetails: (String) -> Unit,
    onItemDetails: (String) -> Unit,
    onFavoriteChanged: (String, Boolean) -> Unit,
    onAddNewFoodClicked: () -> Unit
) {
    // Three fixed columns means catalogue cells flow three to a row. For example, 7 foods give
    // rows of 3, 3 and 1, and every full-width entry spans all three columns.
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top)
    ) {

        // maxLineSpan makes the search bar take the whole grid row, so it never shares a line with
        // food cells.
        item(span = { GridItemSpan(maxLineSpan) }) {
            // onSearch resubmits the query captured at this composition, which re-sends the same
            // text through onSearchUpdated.
            FoodSearchBar(
                query = searchText,
                label = title,
                enabled = enabled,
                onQueryChange = { onSearchUpdated(it) },
                onSearch = { onSearchUpdated(searchText) },
                onClear = { onSearchCancelClicked() }
            )
        }

        // Custom foods are only offered while no search is active
        if (searchText.isEmpty()) {
            item(span = { GridItemSpan(maxLineSpan) }) {
                // The title passed to the section is an empty string. A null custom list becomes
                // empty, so the section then shows only its header and an empty scrolling row.
                FoodSearchSection("",
                    state.customFoodList.orEmpty(),
                    onCustomItemDetails,
                    onFavoriteChanged,
                    onAddNewFoodClicked
                )
            }
        }

        // This full-width spacer adds 8dp to the grid's own 8dp vertical spacing between the
        // custom section and the catalogue cells.
        item(span = { GridItemSpan(maxLineSpan) }) {
            Spacer(modifier = Modifier.height(8.dp))
        }

        // The list is copied into a local value so the null check can smart-cast it. When it is
        // null, no catalogue cells are emitted at all.
        val foodList = state.foodList
        if (foodList != null) {
            // Cells are created by index without a key, so the grid tracks them only by their
            // position.
            items(foodList.size) { index ->
                FoodSearchRow(
                    foodList[index],
                    onItemDetails,
                    onFavoriteChanged
                )
            }
        }
    }
}

/**
 * Shows custom foods as one horizontally scrolling strip below a title. An entry whose key is the
 * placeholder string becomes the add button, and every other entry becomes a tappable card.
 */
@Composable
fun FoodSearchSection(
    name: String,
    foods: List<FoodItem.Custom>,
    onDetails: (String) -> Unit,
    onFavoriteChanged: (String, Boolean) -> Unit,
    onAddNewFoodClicked: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 2.dp)
    ) {
        // Only the title is indented by 16dp. The strip below starts at the column's edge.
        Title(name, modifier = Modifier.padding(start = 16.dp))
        // The scroll position is remembered, so it survives recomposition while this section stays
        // in the composition.
        Row(
            modifier = Modifier
                .padding(top = 8.dp)
                .horizontalScroll(rememberScrollState())
        ) {

            // Each entry gets 8dp before it and 4dp after it, so neighbours sit 12dp apart. The
            // index counts the placeholder too: if the placeholder is first, the first real card
            // has index 1 and gets the second name colour.
            foods.forEachIndexed { idx, item ->
                Spacer(modifier = Modifier.width(8.dp))

                // Placeholder entry that opens the "add custom food" flow
                if (item.key == "new_custom_food") {
                    // The add button is 120dp tall, 10dp taller than a food card, so the strip's
                    // height follows the button whenever it is present.
                    AddNewFoodButton(Modifier.size(100.dp, 120.dp), onAddNewFoodClicked)
                } else {
                    val modifier =
                        Modifier.size(100.dp, 110.dp)


                    // The lambdas only forward the card's key and favourite flag to the section's
                    // callbacks unchanged.
                    FoodSearchItem(
                        item,
                        idx,
                        modifier = modifier,
                        onDetails = {
                            onDetails(it)
                        },
                        onFavoriteChanged = { key: String, isFavorite: Boolean ->
                            onFavoriteChanged(key, isFavorite)
                        },
                    )
                }
                Spacer(modifier = Modifier.width(4.dp))
            }
        }
    }
}

/**
 * Draws a white, rounded tile with a primary-coloured border. The whole tile is clickable and runs
 * the add callback, and it takes its size from the caller's modifier.
 */
@Composable
fun AddNewFoodButton(
    modifier: Modifier,
    onAddNewFoodClicked: () -> Unit,
) {
    Column(
        modifier = modifier
            .border(2.dp, MaterialTheme.colors.primary, RoundedCornerShape(12.dp))
            .background(Color.White, RoundedCornerShape(12.dp))
            .clickable {
                onAddNewFoodClicked()
            },
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Because the padding comes after the size, the 8dp top padding shrinks the drawn icon to
        // 44 by 36dp instead of enlarging the icon.
        Icon(
            painter = painterResource(R.drawable.ic_add_custom_food),
            contentDescription = null,
            modifier = Modifier
                .size(44.dp)
                .padding(
                    start = 0.dp,
                    top = 8.dp
                ),
            tint = MaterialTheme.colors.primary
        )
        // The horizontal padding of 16dp leaves about 68dp of text width on a 100dp tile, so the
        // centred label may wrap.
        Text(
            text = stringResource(R.string.food_add_custom_food),
            modifier = Modifier.padding(
                horizontal = 16.dp
            ),
            color = Colors.primary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Draws a custom food card: the food's initial letter, a heart in the top corner and the name
 * underneath. A tap on the card sends the key to onDetails.
 */
@Composable
fun FoodSearchItem(
    itemState: FoodItem.Custom,
    index: Int,
    modifier: Modifier,
    onDetails: (String) -> Unit,
    onFavoriteChanged: (String, Boolean) -> Unit,
) {
    // Padding is applied before the background, so in a 100dp slot the white rounded card is 84dp
    // wide with 8dp of bare space on each side, and the click area still covers the full slot.
    ConstraintLayout(
        modifier = modifier
            .padding(horizontal = 8.dp)
            .background(Color.White, RoundedCornerShape(12.dp))
            .clickable {
                onDetails(itemState.key)
            }
    ) {
        val (symbolRef, nameRef) = createRefs()

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(symbolRef, ConstrainFillParent),
            contentAlignment = Alignment.Center
        ) {

            // index.mod(3) picks the name colour. For example, index 4 gives 1, which selects
            // foodNameSecond.
            Text(
                text = itemState.initialLetter,
                modifier = Modifier.padding(top = 24.dp),
                fontSize = 60.sp,
                // Name colour rotates with the item's position
                color = listOf(Colors.foodNameFirst, Colors.foodNameSecond, Colors.foodNameThird)[index.mod(3)],
                fontFamily = FontFamily(appFont(FontWeight.Black)),
            )

            // A heart tap sends the negated current flag, such as false for a favourite. The icon
            // only changes when the caller passes an updated item.
            Icon(
                painter = painterResource(
                    if (itemState.isFavorite) R.drawable.ic_heart_pink else R.drawable.ic_heart_grey
                ),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(6.dp)
                    .size(30.dp)
                    .clickable {
                        onFavoriteChanged(itemState.key, !itemState.isFavorite)
                    },
                tint = if (itemState.isFavorite) Colors.pink else Colors.grey
            )
        }

        // ConstrainBelowAnchor places the name just below the letter box. Long names are cut to a
        // single line.
        Text(
            text = itemState.name,
            modifier = Modifier.constrainAs(nameRef, ConstrainBelowAnchor(symbolRef)),
            fontSize = 16.sp,
            color = Colors.primary,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            maxLines = 1
        )
    }
}

/**
 * Grid cell for a catalogue food. Both the details and favourite callbacks receive its key.
 */
@Composable
fun FoodSearchRow(
    itemState: FoodItem.Other,
    onDetails: (String) -> Unit,
    onFavoriteChanged: (String, Boolean) -> Unit,
) {
    // The cell fills the size the grid gives it. The 8dp horizontal and 4dp vertical padding come
    // before the background, so the white card is inset from the cell's edges.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                horizontal = 8.dp,
                vertical = 4.dp
            )
            .background(Color.White, RoundedCornerShape(12.dp))
            .clickable {
                onDetails(itemState.key)
            }
    ) {
        val (imageRef, nameRef, ageRef, bottomRef) = createRefs()

        // The image area has a fixed height of 110dp and stretches across the card through
        // ConstrainFillParentPadded.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(110.dp)
                .constrainAs(imageRef, ConstrainFillParentPadded),
            contentAlignment = Alignment.Center
        ) {
            // The 32dp top padding pushes the image below the heart icon, which is aligned to the
            // top end.
            Image(
                painter = painterResource(itemState.image),
                contentDescription = "",
                modifier = Modifier.padding(top = 32.dp)
            )

            // This heart works like the one in FoodSearchItem: a tap sends the key with the
            // flipped favourite flag.
            Icon(
                painter = painterResource(
                    if (itemState.isFavorite) R.drawable.ic_heart_pink else R.drawable.ic_heart_grey
                ),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(6.dp)
                    .size(30.dp)
                    .clickable {
                        onFavoriteChanged(itemState.key, !itemState.isFavorite)
                    },
                tint = if (itemState.isFavorite) Colors.pink else Colors.grey
            )
        }

        // The name is centred vertically in the gap between the image area and the age badge, and
        // it is kept to one line.
        Text(
            text = itemState.name,
            modifier = Modifier
                .padding(start = 4.dp)
                .fillMaxWidth()
                .constrainAs(nameRef, ConstrainBetweenAnchors(imageRef, ageRef)),
            fontSize = 14.sp,
            color = Colors.primary,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            maxLines = 1
        )

        // The first padding sets the badge's margins. The background then fills the area inside
        // them, and the second padding spaces the text within the pill. The badge itself is
        // aligned to the card's start edge.
        Text(
            text = itemState.ageSuggestion.toString(),
            modifier = Modifier
                .padding(start = 2.dp, top = 2.dp, bottom = 4.dp)
                .background(Colors.badgeBackground, RoundedCornerShape(8.dp))
                .padding(horizontal = 6.dp, vertical = 1.dp)
                .constrainAs(ageRef, ConstrainBelowAnchorWithMargin(nameRef, bottomRef)),
            fontSize = 10.sp,
            color = Colors.primary,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Start,
            maxLines = 1
        )
    }

}
