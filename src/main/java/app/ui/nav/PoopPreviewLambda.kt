/*
 * Wraps one poop event row's preview as an invokable composable, fixed to the item given at
 * construction.
 */
package app.ui.nav

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.events.PoopEventUIModel
import foodsearch.ui.PoopPreview

/**
 * Renders the event's colour and type through PoopPreview, passing 11 sp, a 2 dp padding modifier
 * and a 50 dp size modifier.
 */
class PoopPreviewLambda(val item: PoopEventUIModel) {
    @Composable
    operator fun invoke() {
        // Arguments are positional, so swapping the two modifiers changes which parameter each one
        // fills.
        PoopPreview(
            item.poopColor, item.poopType, 11.sp,
            Modifier.padding(2.dp),
            Modifier.size(50.dp)
        )
    }

}
