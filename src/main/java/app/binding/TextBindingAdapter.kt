/*
 * @JvmStatic makes setText a plain static method, callable from Java binding code without the
 * object instance.
 */
package app.binding

import android.widget.TextView

/** Binding adapter that puts a bound text into a TextView. */
object TextBindingAdapter {
    /** Shows [text] in [view]; null clears it. */
    @JvmStatic
    fun setText(view: TextView, text: String?) {
        view.text = text
    }
}
