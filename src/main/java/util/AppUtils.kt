package util

import com.google.firebase.auth.FirebaseAuth

object AppUtils {
    val firebaseAuth: FirebaseAuth get() = FirebaseAuth.getInstance()
}
