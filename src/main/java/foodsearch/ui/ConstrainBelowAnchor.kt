/*
 * Positions a composable horizontally centred in its parent, with its top below the anchor's
 * bottom edge. The bias of 0.1 keeps it near the anchor rather than halfway down.
 */
package foodsearch.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBelowAnchor(val anchor: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.linkTo(
            start = constrainAs.parent.start,
            end = constrainAs.parent.end
        )
        // The bias splits the free space between the anchor and the parent bottom. With 100dp to
        // spare, about 10dp goes above and 90dp below.
        constrainAs.linkTo(
            top = this.anchor.bottom,
            bottom = constrainAs.parent.bottom,
            bias = 0.1f
        )
    }
}
