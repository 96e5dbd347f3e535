package foodsearch.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * Ignores the span scope, so the span stays two whatever the grid width.
 */
internal object EmptyListItemFactory : (LazyGridItemSpanScope) -> GridItemSpan {
    // Spans the item over two grid columns
    override fun invoke(item: LazyGridItemSpanScope): GridItemSpan {
        return GridItemSpan(2)
    }
}
