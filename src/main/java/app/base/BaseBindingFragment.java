/*
 * Fragment base fixed to a data-binding type B that only forwards its layout id to BaseFragment.
 */
package app.base;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBindingFragment<VM extends BaseAndroidViewModel, B extends ViewDataBinding>
        extends BaseFragment<VM, B> {

    public BaseBindingFragment(int layoutId) {
        super(layoutId);
    }
}
