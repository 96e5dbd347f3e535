/*
 * Zero-argument callback whose invoke has an empty body, so calling it has no effect.
 */
package addpoop

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
