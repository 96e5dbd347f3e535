/*
 * Gives each fragment a data binding for the layout passed to its constructor, and connects the
 * view model's navigation, text and failure LiveData to observers. onCreateView lets Fragment
 * inflate the layout, binds it, stores both in a FragmentDecorator and then calls initialize,
 * which subclasses extend through onInitialize. onViewReady then runs from onViewCreated.
 * viewModel and binder read through decorator, so they work only after onCreateView has set it.
 */
package app.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.calbevan.startsolids.internal.extension.observeEvent

abstract class BaseFragment<VM : BaseAndroidViewModel, B : ViewDataBinding>(@LayoutRes layout: Int) :
    Fragment(layout) {

    lateinit var decorator: FragmentDecorator<VM, B>

    val viewModel: VM
        get() = decorator.viewModel

    /** The binding of the fragment's layout. */
    val binder: B
        get() = decorator.binder

    /**
     * This is final so the binding step cannot be skipped. getBinding reuses a binding already
     * attached to the view, and checkNotNull throws if neither call yields a binding.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)?.also {
            decorator = FragmentDecorator(
                fragment = this,
                binder = checkNotNull(DataBindingUtil.getBinding<B>(it) ?: DataBindingUtil.bind(it))
            )
        }.also {
            initialize()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewReady()
    }

    protected abstract fun onInitialize()
    protected open fun onViewReady() {}
    protected open fun initialize() {
        onInitialize()
    }

    /** The view lifecycle whose observers onResume has added. */
    private var observedViewOwner: LifecycleOwner? = null

    /**
     * Hides the soft keyboard on every resume, using the root view's window token.
     */
    final override fun onResume() {
        super.onResume()
        decorator.binder.apply {
            root.apply {
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.hideSoftInputFromWindow(windowToken, 0)
            }
        }
        decorator.run {
            viewModel.run {
                fragment.viewLifecycleOwner.apply {
                    // Tied to viewLifecycleOwner, so these observers are removed when the
                    // fragment's view is destroyed; added once per view, not again on each resume.
                    if (observedViewOwner === this) return@apply
                    // When the view is recreated, for example on return from the back stack,
                    // viewLifecycleOwner is a new object. The identity check then passes, and the
                    // observers are attached to the new view.
                    observedViewOwner = this
                    state.observeEvent(this, StateObserver(decorator))
                    text.observeEvent(this, TextObserver(decorator = decorator))
                    failure.observeEvent(this, FailureObserver(decorator = decorator))
                }
            }

        }
    }
}
