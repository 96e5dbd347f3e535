/*
 * A composable entry point that passes the fragment and the view model to screenContent, which it
 * reaches through the UpdateFoodFragment class.
 */
package app.scene.updatefood

import androidx.compose.runtime.Composable
import com.calbevan.startsolids.scene.food.updatefood.UpdateFoodFragment
import com.calbevan.startsolids.scene.food.updatefood.UpdateFoodViewModel

@Composable
fun UpdateFoodScreenWrapper(fragment: UpdateFoodFragment, model: UpdateFoodViewModel) {
    UpdateFoodFragment.screenContent(fragment, model)
}
