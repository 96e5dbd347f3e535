/*
 * Renames the Compose base's observeViewModel hook. Whenever the base calls observeViewModel, the
 * call goes to observeEvents, so subclasses implement only that method and never override
 * observeViewModel.
 */
package poop

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import addfood.BaseComposeFragment
import app.base.BaseAndroidViewModel

/**
 * Binding fragment base of the update-poop screen: the Compose base, with its observers set up in
 * observeEvents.
 */
abstract class BaseFragment<VM : BaseAndroidViewModel, B : ViewDataBinding>(@LayoutRes layout: Int) :
    BaseComposeFragment<VM, B>(layout) {

    abstract fun observeEvents()

    override fun observeViewModel() = observeEvents()
}
