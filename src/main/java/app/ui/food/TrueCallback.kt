/*
 * Adapts a Boolean callback to a no-argument function that always passes true.
 */
package app.ui.food

class TrueCallback(private val callback: (Boolean) -> Unit) : Function0<Unit> {
    override fun invoke() {
        callback(true)
    }
}
