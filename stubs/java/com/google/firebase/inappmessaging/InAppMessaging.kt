// Stand-in for Firebase In-App Messaging (the real SDK is not served): no campaigns arrive from a
// server; the click listeners the app adds are kept and told of a click passed to messageClicked.
package com.google.firebase.inappmessaging

import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.InAppMessage

fun interface FirebaseInAppMessagingClickListener {
    fun messageClicked(inAppMessage: InAppMessage, action: Action)
}

class FirebaseInAppMessaging private constructor() {
    private val clickListeners = LinkedHashSet<FirebaseInAppMessagingClickListener>()

    fun addClickListener(listener: FirebaseInAppMessagingClickListener) {
        clickListeners.add(listener)
    }

    /** What the SDK does when the user taps a message's button. */
    fun messageClicked(message: InAppMessage, action: Action) {
        clickListeners.forEach { it.messageClicked(message, action) }
    }

    companion object {
        private val instance = FirebaseInAppMessaging()

        @JvmStatic
        fun getInstance(): FirebaseInAppMessaging = instance
    }
}
