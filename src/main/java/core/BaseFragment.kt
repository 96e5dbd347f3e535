/*
 * Turns ComponentFragment's hooks into a paired set-up and tear-down, so subclasses handle their
 * view without overriding lifecycle methods.
 */
package core

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import app.base.BaseAndroidViewModel
import app.base.ComponentFragment

/**
 * Binding fragment base of the custom food screen: its view model comes through the component's
 * factory, initView runs once the binding exists and releaseView when the view goes.
 */
abstract class BaseFragment<VM : BaseAndroidViewModel, B : ViewDataBinding>(@LayoutRes layout: Int) :
    ComponentFragment<VM, B>(layout) {

    /** The binding of the fragment's layout. */
    val binding: B
        get() = binder

    abstract fun initView()

    abstract fun trackScreen()

    abstract fun releaseView()

    override fun onInitialize() {
        initView()
    }

    override fun onDestroyView() {
        // releaseView runs before the superclass's onDestroyView, so it comes ahead of
        // ComponentFragment's own view teardown.
        releaseView()
        super.onDestroyView()
    }
}
