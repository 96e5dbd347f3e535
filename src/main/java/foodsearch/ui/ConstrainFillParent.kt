/*
 * Stretches a composable across the parent from its start edge to its end edge. No vertical
 * constraint is set.
 */
package foodsearch.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object ConstrainFillParent : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.linkTo(
            start = constrainAs.parent.start,
            end = constrainAs.parent.end
        )
        // Without fillToConstraints, the width would come from the content and the composable
        // would only be centred between the links.
        constrainAs.width = Dimension.fillToConstraints
    }

}
