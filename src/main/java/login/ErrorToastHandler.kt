/*
 * Shows each non-null login error message as a short toast on the login fragment.
 */
package login

import android.widget.Toast
import com.calbevan.startsolids.scene.login.LoginFragment

class ErrorToastHandler(
    private val fragment: LoginFragment
) : (String?) -> Unit {
    override fun invoke(message: String?) {
        val context = fragment.requireContext()
        if (message != null) {
            Toast.makeText(
                context,
                message,
                Toast.LENGTH_SHORT
            ).show()
            // Posting null clears the message so the toast is not repeated. The null that follows
            // is skipped by the check above.
            fragment.viewModel.mutableErrorMessage.postValue(null)
        }
    }
}
