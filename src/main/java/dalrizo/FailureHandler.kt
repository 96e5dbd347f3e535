package dalrizo

import com.calbevan.startsolids.internal.util.Failure
import com.calbevan.startsolids.scene.poop.dalrizo.DalriZoViewModel

/**
 * Hands any Failure straight to the view model's handleFailure, with no filtering here.
 */
class FailureHandler(private val m: DalriZoViewModel) : (Failure) -> Unit {
    override fun invoke(e: Failure) {
        m.handleFailure(e)
    }
}
