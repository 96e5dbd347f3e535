/*
 * Shared singleton calendar-click callback whose invoke does nothing and returns Unit.
 */
package updatepoop

object NoOpCalendarClickLambda : Function0<Unit> {
    override fun invoke() {}
}
