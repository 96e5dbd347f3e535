/*
 * Centres a composable horizontally in its parent and vertically in the gap between the first
 * anchor's bottom edge and the second anchor's top edge.
 */
package foodsearch.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBetweenAnchors(
    val startAnchor: ConstrainedLayoutReference,
    val endAnchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.linkTo(
            start = constrainAs.parent.start,
            end = constrainAs.parent.end
        )
        // There is no bias here, so the default of 0.5 applies. A 20dp gap leaves about 10dp above
        // and 10dp below.
        constrainAs.linkTo(
            top = this.startAnchor.bottom,
            bottom = this.endAnchor.top
        )
    }
}
