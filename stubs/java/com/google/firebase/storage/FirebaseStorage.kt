// Stand-in for Cloud Storage for Firebase (the real SDK is not served): the app's bucket, whose
// objects are the files under stubs/resources/storage/ (see StorageReference).
package com.google.firebase.storage

class FirebaseStorage private constructor(val bucket: String) {
    val reference: StorageReference get() = StorageReference(this, "")

    companion object {
        // Fixed here; the real bucket comes from the app's Firebase options.
        private val instance = FirebaseStorage("startsolids.appspot.com")

        @JvmStatic
        fun getInstance(): FirebaseStorage = instance
    }
}
