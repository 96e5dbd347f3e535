/*
 * Maps the component fragment's hooks onto abstract steps: onInitialize runs initView, and
 * onViewReady runs observeDateRange. Subclasses supply both steps plus trackScreen. binding
 * exposes the base's binder under a public name, so subclasses and their views read one binding.
 */
package base

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import app.base.BaseAndroidViewModel
import app.base.ComponentFragment

/**
 * Binding fragment base of the profile screen: its view model comes through the component's
 * factory, initView runs once the binding exists and observeDateRange once the view is created.
 */
abstract class BaseFragment<VM : BaseAndroidViewModel, B : ViewDataBinding>(@LayoutRes layout: Int) :
    ComponentFragment<VM, B>(layout) {

    /** The binding of the fragment's layout. */
    val binding: B
        get() = binder

    abstract fun initView()

    abstract fun trackScreen()

    abstract fun observeDateRange()

    override fun onInitialize() {
        initView()
    }

    override fun onViewReady() {
        observeDateRange()
    }
}
