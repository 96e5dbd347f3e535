/*
 * Five Fragment extensions that are aliases. Three forward to FragmentUtils.setupTopBar and two to
 * FragmentUtils.setTitle, so the members of each group behave identically.
 */
package toolbar

import androidx.fragment.app.Fragment
import extensions.FragmentUtils

/** Top-bar helpers of the event screens, as they call them: the host's up arrow and title (see FragmentUtils). */
fun Fragment.setNavigateBack() = FragmentUtils.setupTopBar(this)

fun Fragment.setupToolbar() = FragmentUtils.setupTopBar(this)

fun Fragment.setBackButton() = FragmentUtils.setupTopBar(this)

fun Fragment.setTitle(title: String) = FragmentUtils.setTitle(this, title)

fun Fragment.setToolbarTitle(title: String) = FragmentUtils.setTitle(this, title)
