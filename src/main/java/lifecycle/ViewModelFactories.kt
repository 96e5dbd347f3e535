/*
 * Both public functions look up the same kind of ViewModelFactoryBuilder through a Hilt entry
 * point, one on the activity and one on the fragment, and wrap the caller's delegate factory with
 * it. Each create call whose class matches a key builds a fresh ViewModelComponent from the
 * builder's app and activity-retained components. Nothing is cached in the factory itself.
 */
package lifecycle

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.auth.ActivityComponentBuilder
import app.auth.ViewModelComponent
import dagger.hilt.EntryPoints

/**
 * View-model factories of activities and fragments: a view model whose class name is one of the
 * component's keys is built by a new ViewModelComponent, any other by the default factory.
 */
object ViewModelFactories {
    interface ViewModelFactoryEntryPoint {
        fun getViewModelFactoryBuilder(): ViewModelFactoryBuilder
    }

    interface ViewModelComponentEntryPoint {
        fun getViewModelFactoryBuilder(): ViewModelFactoryBuilder
    }

    class ViewModelFactoryBuilder(val keys: Set<String>, val builder: ActivityComponentBuilder) {
        fun build(delegate: ViewModelProvider.Factory): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                if (modelClass.name in keys) {
                    val component = ViewModelComponent(builder.appComponent, builder.activityRetainedComponent)
                    @Suppress("UNCHECKED_CAST")
                    component.getViewModelClassMap()[modelClass.name]!!.get() as T
                } else {
                    delegate.create(modelClass, extras)
                }
        }
    }

    @JvmStatic
    fun getActivityFactory(activity: ComponentActivity, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        EntryPoints.get(activity, ViewModelFactoryEntryPoint::class.java).getViewModelFactoryBuilder().build(delegate)

    @JvmStatic
    fun getFragmentFactory(fragment: Fragment, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        EntryPoints.get(fragment, ViewModelComponentEntryPoint::class.java).getViewModelFactoryBuilder().build(delegate)
}
