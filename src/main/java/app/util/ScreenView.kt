/*
 * Reports screen views to Firebase Analytics as screen_view events carrying the screen name. The
 * name is either given directly or taken from a fragment's class, and a fragment must be attached
 * because requireContext throws otherwise.
 */
package app.util

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics

/** Logs that the screen with this name was shown (a screen_view event). */
fun logScreenView(context: Context, screenName: String) {
    // The event carries only the screen name parameter.
    FirebaseAnalytics.getInstance(context).logEvent(
        FirebaseAnalytics.Event.SCREEN_VIEW,
        Bundle().apply { putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName) }
    )
}

/** Reports the fragment's screen as a screen_view, named by the fragment's class. */
fun setUpScreen(fragment: Fragment) = logScreenView(fragment.requireContext(), fragment.javaClass.simpleName)
