package foodsearch.ui

/**
 * Invokes [callback] with [item].
 *
 * @param callback Callback that receives the item
 * @param item Item passed to the callback
 */
class RecipeActionInvoker(
    val callback: (actions.ActionItem) -> Unit,
    val item: actions.ActionItem,
) : Function0<Unit> {
    /**
     * Each call passes the same item captured at construction.
     */
    override fun invoke(): Unit = callback(item)
}
