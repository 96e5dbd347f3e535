/*
 * Runs a suspending block with the loading flag raised. Any exception becomes a user-visible error
 * message and a crash log entry.
 */
package login

import com.calbevan.startsolids.application.SafelyApp
import com.calbevan.startsolids.scene.login.EmailLoginViewModel
import crash.CrashLogger
import util.AppUtils

class LaunchDataLoadAction(
    private val viewModel: EmailLoginViewModel,
    private val block: suspend () -> Unit
) {
    suspend operator fun invoke() {
        try {
            AppUtils.checkBeforeLoad(viewModel.getApplication<SafelyApp>())
            viewModel.mutableLoading.value = true
            block()
        } catch (exception: Exception) {
            viewModel.mutableErrorMessage.value = exception.localizedMessage
            CrashLogger.getInstance().logException(exception)
        } finally {
            // This runs on success and on failure, even when the pre-load check throws before
            // loading was set.
            viewModel.mutableLoading.value = false
        }
    }
}
