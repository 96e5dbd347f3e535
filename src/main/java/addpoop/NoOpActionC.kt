package addpoop

/**
 * Distinct no-op object, used as the time placeholder's click callback.
 */
object NoOpActionC : () -> Unit {
    override fun invoke() {
    }
}
