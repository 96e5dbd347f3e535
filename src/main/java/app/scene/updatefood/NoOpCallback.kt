/*
 * Does nothing when called; passed into UpdateFoodContent's initial time InputField.
 */
package app.scene.updatefood

object NoOpCallback : () -> Unit {
    override fun invoke() {
    }
}
