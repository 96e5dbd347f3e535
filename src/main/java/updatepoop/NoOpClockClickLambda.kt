/*
 * Shared singleton clock-click callback whose invoke does nothing and returns Unit.
 */
package updatepoop

object NoOpClockClickLambda : Function0<Unit> {
    override fun invoke() {}
}
