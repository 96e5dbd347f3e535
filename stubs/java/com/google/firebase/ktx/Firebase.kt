// Stand-in for the Firebase Kotlin entry object (the real SDK is not served).
package com.google.firebase.ktx

object Firebase
