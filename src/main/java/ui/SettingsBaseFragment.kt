/*
 * The only wiring is onInitialize calling setupUi, so subclasses build their views in setupUi
 * instead of overriding onInitialize.
 */
package ui

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import app.base.BaseAndroidViewModel
import app.base.ComponentFragment

/**
 * Binding fragment base of the settings screen: its view model comes through the component's
 * factory, and setupUi runs once the binding exists.
 */
abstract class SettingsBaseFragment<VM : BaseAndroidViewModel, B : ViewDataBinding>(@LayoutRes layout: Int) :
    ComponentFragment<VM, B>(layout) {

    abstract fun setupUi()
    abstract fun logScreenView()

    override fun onInitialize() {
        setupUi()
    }
}
