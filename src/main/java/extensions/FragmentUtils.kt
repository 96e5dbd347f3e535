/*
 * Both helpers tolerate a missing host: a fragment with no activity, or a host that is not an
 * AppCompatActivity or lacks an action bar, is skipped without error.
 */
package extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/** Top-bar helpers of fragments: the host activity's action bar and title. */
object FragmentUtils {
    /** Shows the host's action bar with an up arrow, if the host has one. */
    fun setupTopBar(fragment: Fragment) {
        (fragment.activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /** Sets the host activity's title. */
    fun setTitle(fragment: Fragment, title: String) {
        fragment.activity?.title = title
    }
}
