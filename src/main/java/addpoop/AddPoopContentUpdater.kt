/*
 * Passes the fragment's Content composable with its view model as a @Composable () -> Unit, so it
 * can be given wherever such content is expected.
 */
package addpoop

import androidx.compose.runtime.Composable
import com.calbevan.startsolids.scene.poop.addpoop.AddPoopFragment
import com.calbevan.startsolids.scene.poop.addpoop.AddPoopViewModel

class AddPoopContentUpdater(
    private val f: AddPoopFragment,
    private val m: AddPoopViewModel,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        f.Content(m)
    }
}
