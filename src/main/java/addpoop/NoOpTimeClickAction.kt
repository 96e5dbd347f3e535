/*
 * As a single object, it is one stable value across recompositions.
 */
package addpoop

/**
 * Distinct no-op object, used as the time placeholder's click callback.
 */
object NoOpTimeClickAction : () -> Unit {
    override fun invoke() {
    }
}
