/*
 * Three observers act through the decorator's fragment when a value arrives: one performs
 * navigation with the fragment's NavController, and two show text as short toasts. Each reads the
 * fragment's context at that moment, and requireContext throws if the fragment is not attached, so
 * they should be observed under the fragment's lifecycle.
 */
package app.base

import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.calbevan.startsolids.R
import com.calbevan.startsolids.scene.main.perform
import navigation.NavigationAction

/** Carries out the navigation a BaseFragment's view model posts, from that fragment. */
class StateObserver(private val decorator: FragmentDecorator<*, *>) : Observer<NavigationAction?> {
    override fun onChanged(value: NavigationAction?) {
        val fragment = decorator.fragment
        // A null action is not filtered out here; it goes to perform unchanged.
        fragment.findNavController().perform(value, fragment.requireContext())
    }
}

/** Shows a view model's text as a toast. */
class TextObserver(private val decorator: FragmentDecorator<*, *>) : Observer<String> {
    override fun onChanged(value: String) {
        Toast.makeText(decorator.fragment.requireContext(), value, Toast.LENGTH_SHORT).show()
    }
}

/** Shows a view model's failure as a toast; with no description, the generic error text. */
class FailureObserver(private val decorator: FragmentDecorator<*, *>) : Observer<ErrorUiModel> {
    override fun onChanged(value: ErrorUiModel) {
        val context = decorator.fragment.requireContext()
        Toast.makeText(context, value.description ?: context.getString(R.string.common_error_unknown), Toast.LENGTH_SHORT).show()
    }
}
