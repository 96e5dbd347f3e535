/*
 * Serves as Hilt's component manager for the fragment and wraps the default view model factory
 * through ViewModelFactories, so view models taken from the default provider pass through that
 * factory.
 */
package app.base

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import component.ComponentManager
import dagger.hilt.android.internal.managers.FragmentComponentManager
import lifecycle.ViewModelFactories

/**
 * A binding fragment joined to its fragment component: its view model comes through the
 * component's factory.
 */
abstract class ComponentFragment<VM : BaseAndroidViewModel, B : ViewDataBinding>(@LayoutRes layout: Int) :
    BaseFragment<VM, B>(layout), ComponentManager {
    /**
     * Created on the first generatedComponent call and reused after that.
     */
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
