/*
 * Does nothing when called; passed into UpdateFoodContent's initial date InputField.
 */
package app.scene.updatefood

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
