/*
 * Being an object, the same instance is passed on every recomposition.
 */
package addpoop

/**
 * Distinct no-op object, used as the date placeholder's click callback.
 */
object NoOpDateClickAction : () -> Unit {
    override fun invoke() {
    }
}
