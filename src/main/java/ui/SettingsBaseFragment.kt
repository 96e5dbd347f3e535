package ui

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.base.BaseAndroidViewModel
import app.base.BaseFragment
import component.ComponentManager
import dagger.hilt.android.internal.managers.FragmentComponentManager
import lifecycle.ViewModelFactories

/**
 * Binding fragment base of the settings screen: its view model comes through the component's
 * factory, and setupUi runs once the binding exists.
 */
abstract class SettingsBaseFragment<VM : BaseAndroidViewModel, B : ViewDataBinding>(@LayoutRes layout: Int) :
    BaseFragment<VM, B>(layout), ComponentManager {

    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    abstract fun setupUi()
    abstract fun logScreenView()

    override fun onInitialize() {
        setupUi()
    }
}
