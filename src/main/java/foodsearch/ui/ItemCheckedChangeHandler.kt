package foodsearch.ui

/**
 * Passes [item] and the new checked state to [onToggle].
 *
 * @param onToggle Callback for checked state changes
 * @param item Item whose state changes
 */
class ItemCheckedChangeHandler(
    val onToggle: (options.ToggleOption, Boolean) -> Unit,
    val item: options.ToggleOption,
) : Function1<Boolean, Unit> {
    /**
     * The flag is forwarded as given, unlike ItemCheckedInvoker, which negates item.checked.
     */
    override fun invoke(p1: Boolean) = onToggle(item, p1)
}
