package plan

import androidx.annotation.StringRes
import ui.theme.Colors

/**
 * A plan button: its label, its colours and the action a ContinueButton runs on click.
 */
data class PlanData(
    @StringRes val label: Int,
    val colors: ItemColor = ItemColor.Solid(Colors.continueButton),
    val onContinue: () -> Unit = {},
)
