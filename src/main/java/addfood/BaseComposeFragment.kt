package addfood

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.base.BaseAndroidViewModel
import app.base.BaseFragment
import component.ComponentManager
import dagger.hilt.android.internal.managers.FragmentComponentManager
import lifecycle.ViewModelFactories

/**
 * Binding fragment base of the Compose screens (add food): its view model comes through the
 * component's factory, setupView runs once the binding exists and observeViewModel once the view
 * is created.
 */
abstract class BaseComposeFragment<VM : BaseAndroidViewModel, B : ViewDataBinding>(@LayoutRes layout: Int) :
    BaseFragment<VM, B>(layout), ComponentManager {
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /** The binding of the fragment's layout. */
    val binding: B
        get() = binder

    abstract fun setupView()

    abstract fun observeViewModel()

    abstract fun trackScreen()

    override fun onInitialize() {
        setupView()
    }

    override fun onViewReady() {
        observeViewModel()
    }
}
