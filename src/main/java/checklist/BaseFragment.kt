/*
 * Renames the Compose base's observeViewModel hook to observeData, which each checklist fragment
 * must implement.
 */
package checklist

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import addfood.BaseComposeFragment
import app.base.BaseAndroidViewModel

/**
 * Binding fragment base of the checklist screen: the Compose base, with its observers set up in
 * observeData.
 */
abstract class BaseFragment<VM : BaseAndroidViewModel, B : ViewDataBinding>(@LayoutRes layout: Int) :
    BaseComposeFragment<VM, B>(layout) {

    abstract fun observeData()

    /**
     * The base's hook does nothing but run observeData.
     */
    override fun observeViewModel() = observeData()
}
