/*
 * Suspending extension on CoroutineScope that runs the view model's savePoop and nothing else.
 */
package addpoop

import com.calbevan.startsolids.scene.poop.addpoop.AddPoopViewModel
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.savePoopCoroutine(m: AddPoopViewModel) {
    m.savePoop()
}
