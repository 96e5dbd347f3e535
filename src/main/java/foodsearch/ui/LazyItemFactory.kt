package foodsearch.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

// Lets a grid item span two columns
val LazyItemFactory: LazyGridItemSpanScope.() -> GridItemSpan = { GridItemSpan(2) }
