package foodsearch.ui

/**
 * Invokes the wrapped action.
 *
 * @param onAction Action to invoke
 */
class ActionInvoker(
    val onAction: () -> Unit,
) : Function0<Unit> {
    /**
     * Each call runs onAction once with no arguments.
     */
    override fun invoke(): Unit = onAction()
}
