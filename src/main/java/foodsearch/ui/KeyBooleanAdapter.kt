/*
 * Function object that passes each key and value unchanged to the wrapped callback.
 */
package foodsearch.ui

internal class KeyBooleanAdapter(
    private val onToggle: (String, Boolean) -> Unit
) : (String, Boolean) -> Unit {
    override fun invoke(key: String, newValue: Boolean) {
        onToggle(key, newValue)
    }
}
