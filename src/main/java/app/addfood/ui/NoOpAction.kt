package app.addfood.ui

/**
 * A no-argument action that does nothing, given as the date field's placeholder action.
 */
internal object NoOpAction : () -> Unit {
    override fun invoke() {
        Unit
    }
}
