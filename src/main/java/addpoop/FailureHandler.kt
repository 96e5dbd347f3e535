package addpoop

import app.util.NetworkException
import com.calbevan.startsolids.scene.poop.addpoop.AddPoopViewModel

/**
 * Hands any failure (the Left of UseCase.run) straight to the view model's handleFailure, with no
 * filtering here.
 */
class FailureHandler(private val m: AddPoopViewModel) : (NetworkException) -> Unit {
    override fun invoke(e: NetworkException) {
        m.handleFailure(e)
    }
}
