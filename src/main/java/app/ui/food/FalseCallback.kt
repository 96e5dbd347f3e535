/*
 * Adapts a Boolean callback to a no-argument function that always passes false.
 */
package app.ui.food

class FalseCallback(private val callback: (Boolean) -> Unit) : Function0<Unit> {
    override fun invoke() {
        callback(false)
    }
}
