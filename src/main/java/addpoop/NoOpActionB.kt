package addpoop

/**
 * Distinct no-op object, used as the date placeholder's click callback.
 */
object NoOpActionB : () -> Unit {
    override fun invoke() {
    }
}
