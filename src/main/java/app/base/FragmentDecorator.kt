/*
 * Must be built once the fragment's view exists, because the init block reads viewLifecycleOwner,
 * which throws before then. Kotlin runs property initialisers and init blocks in order, so
 * viewModel is ready before the binding receives it.
 */
package app.base

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType

/**
 * Holds a BaseFragment's binding and its view model. The view model class is the fragment's
 * BaseAndroidViewModel type argument; it is obtained through the fragment's default factory, then
 * handed to the binding (which observes LiveData under the fragment's view lifecycle).
 */
class FragmentDecorator<VM : BaseAndroidViewModel, B : ViewDataBinding>(
    val fragment: Fragment,
    val binder: B,
) {
    val viewModel: VM = ViewModelProvider(fragment)[viewModelClass(fragment)]

    /** The binding, as the screens name it. */
    val binding: B
        get() = binder

    init {
        binder.lifecycleOwner = fragment.viewLifecycleOwner
        // The bindings take their one variable, the view model, whatever the id.
        binder.setVariable(0, viewModel)
    }

    private companion object {
        @Suppress("UNCHECKED_CAST")
        fun <VM> viewModelClass(fragment: Fragment): Class<VM> {
            // Walks up from the concrete class and returns the first type argument that is a
            // BaseAndroidViewModel subclass; e.g. for X : BaseComposeFragment<AddVm, AddB>, AddVm
            // is found at the first step. Type variables are not Class instances, so they are
            // skipped.
            var type: Class<*>? = fragment.javaClass
            while (type != null) {
                val superType = type.genericSuperclass
                if (superType is ParameterizedType) {
                    superType.actualTypeArguments.firstOrNull {
                        it is Class<*> && BaseAndroidViewModel::class.java.isAssignableFrom(it)
                    }?.let { return it as Class<VM> }
                }
                type = type.superclass
            }
            // Thrown as IllegalStateException when no superclass names one.
            error("${fragment.javaClass.name} names no view model type")
        }
    }
}
