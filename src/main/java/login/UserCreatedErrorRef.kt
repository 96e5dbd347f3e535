package login

import com.calbevan.startsolids.scene.login.EmailLoginViewModel
import crash.CrashLogger

class UserCreatedErrorRef(
    private val viewModel: EmailLoginViewModel
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        CrashLogger.getInstance().logException(throwable)
    }

}
