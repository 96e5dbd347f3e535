package dalrizo

import androidx.compose.runtime.Composable
import com.calbevan.startsolids.scene.poop.dalrizo.DalriZoFragment
import com.calbevan.startsolids.scene.poop.dalrizo.DalriZoViewModel

class DalriZoContentUpdater(
    private val f: DalriZoFragment,
    private val m: DalriZoViewModel,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        f.Content(m)
    }
}
