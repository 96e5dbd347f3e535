/*
 * Connects the main activity to its dependency component and its view model factory.
 */
package com.calbevan.startsolids.scene.main

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.base.BaseAndroidViewModel
import app.base.BaseBindingActivity
import component.ComponentManager
import dagger.hilt.android.internal.managers.ActivityComponentManager
import lifecycle.ViewModelFactories
import main.MainActivityInjector

/**
 * Joins MainActivity to its activity component: injects it on create, and builds its view model
 * through the component's factory.
 */
abstract class BaseActivity<VM : BaseAndroidViewModel, B : ViewDataBinding> : BaseBindingActivity<VM, B>(),
    ComponentManager {
    /**
     * Created on first use, which is the generatedComponent call in onCreate.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    /**
     * Public read access to the binding; DestinationListener uses it to reach the navigation bar.
     */
    val binder: B get() = binding

    abstract fun bindListeners()

    override fun configureLayout() = bindListeners()

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Only MainActivity may extend this class: the cast throws ClassCastException for any other
     * subclass. Injection comes before super.onCreate, so injected members are set before the base
     * class's creation steps run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (generatedComponent() as MainActivityInjector).injectMainActivity(this as MainActivity)
        super.onCreate(savedInstanceState)
    }
}
