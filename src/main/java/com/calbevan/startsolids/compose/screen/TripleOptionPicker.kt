/*
 * Puts three PlanButtons in a row, pairing each of the three choices with a fixed ButtonType and
 * sharing the selection state and callback between them.
 */
package com.calbevan.startsolids.compose.screen

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.ui.label.PlanButton
import foodsearch.ui.ButtonType
import plan.PlanData

/**
 * The three reaction buttons (liked, disliked, allergic) in a row; the one equal to
 * selectedReactionName is highlighted and a tap reports its type to onSelected.
 */
@Composable
fun TripleOptionPicker(
    selectedReactionName: MutableState<ButtonType>,
    reactionChoices: Triple<PlanData, PlanData, PlanData>,
    modifier: Modifier = Modifier,
    onSelected: (ButtonType) -> Unit,
) {
    Row(modifier = modifier) {
        // The Triple's order is fixed: first maps to LIKED, second to DISLIKED and third to
        // ALLERGIC, so reactionChoices must come in that order.
        PlanButton(reactionChoices.first, onSelected, ButtonType.LIKED, selectedReactionName)
        PlanButton(reactionChoices.second, onSelected, ButtonType.DISLIKED, selectedReactionName)
        PlanButton(reactionChoices.third, onSelected, ButtonType.ALLERGIC, selectedReactionName)
    }
}
