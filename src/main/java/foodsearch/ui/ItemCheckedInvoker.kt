package foodsearch.ui

/**
 * Passes [item] and the opposite of its checked state to [onToggle].
 *
 * @param onToggle Callback for checked state changes
 * @param item Item to toggle
 */
class ItemCheckedInvoker(
    val onToggle: (options.ToggleOption, Boolean) -> Unit,
    val item: options.ToggleOption,
) : Function0<Unit> {
    /**
     * item.checked is read on every call, so the negation follows its current value.
     */
    override fun invoke() = onToggle(item, !item.checked)
}
