/*
 * Lays out related recipes as a titled, horizontally scrolling strip of RecipeListItem cards, one
 * per entry and in list order. Each card's details tap goes to a RelatedRecipeClickHandler bound
 * to the hosting fragment. Bookmark taps go to NoOpStringBooleanLambda, and every card is passed
 * enabled = false.
 */
package app.ui.food

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calbevan.startsolids.R
import com.calbevan.startsolids.scene.food.detail.FoodDetailFragment
import foodsearch.ui.RecipeListItem
import foodsearch.ui.Title
import recipes.RecipeListItem

/**
 * Related recipes section: a title followed by a horizontally scrollable row of
 * recipe cards, each surrounded by 4dp spacers.
 */
class RelatedRecipesContent(
    private val items: List<RecipeListItem>,
    private val fragment: FoodDetailFragment,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.padding(top = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Title(
                stringResource(R.string.related_recipes),
                modifier = Modifier.padding(start = 8.dp)
            )

            // rememberScrollState keeps the scroll offset across recompositions. The Row is as
            // wide as its cards and scrolls once they exceed the available width.
            Row(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Each card gets 4dp on both sides, so neighbouring cards end up 8dp apart and the
                // outer ones sit 4dp from the row's ends. An empty list leaves only the title.
                items.forEach { recipe ->
                    Spacer(Modifier.width(4.dp))
                    // A fresh handler is built for each card on every composition and holds only
                    // the fragment.
                    RecipeListItem(
                        recipe,
                        onDetails = RelatedRecipeClickHandler(fragment),
                        onBookMark = NoOpStringBooleanLambda,
                        enabled = false,
                    )
                    Spacer(Modifier.width(4.dp))
                }
            }
        }
    }
}
