/*
 * A thin adapter from the food screens' search parameters to SearchBar's names. It holds no state,
 * so what the field shows rests on the query passed in and on SearchBar. The 16dp side padding
 * comes after fillMaxWidth, so the field is inset from the full width.
 */
package foodsearch.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The food search field: the app's SearchBar, with label as its placeholder; each edit goes to
 * onQueryChange and the clear icon (shown while there is text) to onClear. SearchBar has neither a
 * disabled state nor a search key, so enabled and onSearch go unused.
 */
@Composable
fun FoodSearchBar(
    query: String,
    label: String,
    enabled: Boolean,
    onQueryChange: (String) -> Unit,
    onSearch: () -> Unit,
    onClear: () -> Unit,
) {
    SearchBar(
        searchText = query,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        placeHolder = label,
        onSearchUpdated = onQueryChange,
        onSearchCancelClicked = onClear,
    )
}
