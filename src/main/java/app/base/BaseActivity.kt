/*
 * Gives an activity a view model whose class is the first type argument of its direct superclass.
 * The class is read by reflection, and the view model is created lazily through ViewModelProvider.
 */
package app.base

import androidx.lifecycle.ViewModelProvider
import androidx.appcompat.app.AppCompatActivity
import java.lang.reflect.ParameterizedType

abstract class BaseActivity<VM : BaseAndroidViewModel> : AppCompatActivity() {

    private val viewModelClass: Class<VM> =
        (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>

    protected val viewModel: VM by lazy {
        ViewModelProvider(this).get(viewModelClass)
    }

}
