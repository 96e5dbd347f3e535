/*
 * Maps ComponentFragment's two lifecycle hooks onto subclass methods: onInitialize calls
 * onViewCreated, and onViewReady calls observeViewModel.
 */
package screen

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import app.base.BaseAndroidViewModel
import app.base.ComponentFragment

/**
 * Binding fragment base of the add-poop form: onViewCreated() sets the screen up once the binding
 * exists, observeViewModel runs once the view is created.
 */
abstract class BaseFormFragment<VM : BaseAndroidViewModel, B : ViewDataBinding>(@LayoutRes layout: Int) :
    ComponentFragment<VM, B>(layout) {

    /** The binding of the fragment's layout. */
    val binding: B
        get() = binder

    /**
     * Not Fragment.onViewCreated(View, Bundle): this no-argument method is a separate abstract
     * hook.
     */
    abstract fun onViewCreated()

    abstract fun trackScreen()

    abstract fun observeViewModel()

    override fun onInitialize() {
        onViewCreated()
    }

    override fun onViewReady() {
        observeViewModel()
    }
}
