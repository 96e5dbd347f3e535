/*
 * Gives onboarding fragments their dependency component and their view model factory.
 */
package com.calbevan.startsolids.scene.onboarding

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import component.ComponentManager
import dagger.hilt.android.internal.managers.FragmentComponentManager
import lifecycle.ViewModelFactories

/**
 * Hilt-style base of [OnBoardingFragment]: its component comes from the host activity's, and its
 * view models are built through the component's factory (registered ones get their dependencies).
 */
abstract class BaseFragment : Fragment(), ComponentManager {
    /**
     * Built lazily, on the first request for the component.
     */
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Every view model this fragment asks for without its own factory goes through
     * getFragmentFactory, which is given the default factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
