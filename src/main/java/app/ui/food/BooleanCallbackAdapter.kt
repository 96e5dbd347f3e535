/*
 * Wraps a Boolean callback and forwards each value unchanged.
 */
package app.ui.food

class BooleanCallbackAdapter(private val callback: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        callback(value)
    }
}
