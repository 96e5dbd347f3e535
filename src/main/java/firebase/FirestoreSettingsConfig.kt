/*
 * A function object, so it can be passed wherever a settings-builder lambda is expected.
 */
package firebase

import com.google.firebase.firestore.FirebaseFirestoreSettings

/** The app's Firestore settings: an unlimited local cache. */
object FirestoreSettingsConfig : (FirebaseFirestoreSettings.Builder) -> Unit {
    override fun invoke(builder: FirebaseFirestoreSettings.Builder) {
        // With this value Firestore never evicts cached documents to limit size.
        builder.setCacheSizeBytes(FirebaseFirestoreSettings.CACHE_SIZE_UNLIMITED)
    }
}
