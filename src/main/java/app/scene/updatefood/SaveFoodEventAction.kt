package app.scene.updatefood

import com.calbevan.startsolids.scene.food.updatefood.UpdateFoodViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The screen is left (navigateUp) only after saveFood returns. The scope argument is unused.
 */
class SaveFoodEventAction(private val model: UpdateFoodViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.saveFood()
        model.navigateUp()
    }
}
