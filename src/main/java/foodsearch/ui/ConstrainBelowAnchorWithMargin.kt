/*
 * Positions a composable flush with the parent's start edge and vertically centred between two
 * anchors. It fills the gap between the lower edge of the first anchor and the upper edge of the
 * second.
 */
package foodsearch.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBelowAnchorWithMargin(
    val startAnchor: ConstrainedLayoutReference,
    val endAnchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // A bias of 0 gives all free horizontal space to the end side, so the content hugs the
        // parent's start edge.
        constrainAs.linkTo(
            start = constrainAs.parent.start,
            end = constrainAs.parent.end,
            bias = 0f
        )
        constrainAs.linkTo(
            top = this.startAnchor.bottom,
            bottom = this.endAnchor.top
        )
    }
}
