/*
 * Builds view models from initializers matched by exact class. create runs every initializer whose
 * clazz equals the requested class and keeps the last result. It throws when nothing matches.
 */
package viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelFactory(vararg val initializers: ViewModelInitializer<*>) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: T? = null

        // The last initializer registered for the class wins
        initializers.forEach{
            if (it.clazz == modelClass) {
                // A later match overwrites an earlier one, so every matching initializer still
                // runs.
                viewModel = it.initializer(extras) as? T
            }
        }

        // Also reached when a matching initializer returns null.
        if (viewModel == null) {
            throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
        }

        return viewModel!!
    }
}
