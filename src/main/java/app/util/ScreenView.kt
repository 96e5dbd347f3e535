package app.util

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** Logs that the screen with this name was shown (a screen_view event). */
fun logScreenView(context: Context, screenName: String) {
    FirebaseAnalytics.getInstance(context).logEvent(
        FirebaseAnalytics.Event.SCREEN_VIEW,
        Bundle().apply { putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName) }
    )
}
