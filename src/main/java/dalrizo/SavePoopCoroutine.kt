package dalrizo

import com.calbevan.startsolids.scene.poop.dalrizo.DalriZoViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Needs a CoroutineScope receiver to be called, yet runs savePoop directly in the calling
 * coroutine.
 */
suspend fun CoroutineScope.savePoopCoroutine(m: DalriZoViewModel) {
    m.savePoop()
}
