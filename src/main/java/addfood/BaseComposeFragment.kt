/*
 * Fills ComponentFragment's two lifecycle hooks, so a subclass writes only setupView,
 * observeViewModel and trackScreen, and the order of binding setup before observation is fixed
 * here.
 */
package addfood

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import app.base.BaseAndroidViewModel
import app.base.ComponentFragment

/**
 * Binding fragment base of the Compose screens (add food): its view model comes through the
 * component's factory, setupView runs once the binding exists and observeViewModel once the view
 * is created.
 */
abstract class BaseComposeFragment<VM : BaseAndroidViewModel, B : ViewDataBinding>(@LayoutRes layout: Int) :
    ComponentFragment<VM, B>(layout) {

    /** The binding of the fragment's layout. */
    val binding: B
        get() = binder

    abstract fun setupView()

    abstract fun observeViewModel()

    /**
     * Neither hook below calls trackScreen, so it runs only where a subclass or caller invokes it.
     */
    abstract fun trackScreen()

    override fun onInitialize() {
        setupView()
    }

    override fun onViewReady() {
        observeViewModel()
    }
}
