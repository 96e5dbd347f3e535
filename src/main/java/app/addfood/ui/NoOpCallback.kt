package app.addfood.ui

/**
 * The same empty action, given as the time field's placeholder action.
 */
internal object NoOpCallback : () -> Unit {
    override fun invoke() {
        Unit
    }
}
