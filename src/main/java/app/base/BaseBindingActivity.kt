/*
 * On first access to binding, sets the activity's content to activity_main through data binding,
 * calling configureLayout just before the layout is inflated.
 */
package app.base

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.calbevan.startsolids.R

abstract class BaseBindingActivity<VM : BaseAndroidViewModel, B : ViewDataBinding> :
    BaseActivity<VM>() {

    protected val binding: B by lazy(LazyThreadSafetyMode.NONE) {
        configureLayout()
        DataBindingUtil.setContentView<B>(
            this,
            R.layout.activity_main
        )
    }

    protected abstract fun configureLayout()
}
