// Stand-in for Cloud Storage for Firebase (the real SDK is not served): references to paths in
// the app's bucket; no files are held, so nothing here downloads.
package com.google.firebase.storage

class FirebaseStorage private constructor(val bucket: String) {
    val reference: StorageReference get() = StorageReference(this, "")

    companion object {
        private val instance = FirebaseStorage("startsolids.appspot.com")

        @JvmStatic
        fun getInstance(): FirebaseStorage = instance
    }
}

class StorageReference internal constructor(val storage: FirebaseStorage, val path: String) {
    val name: String get() = path.substringAfterLast('/')
    val bucket: String get() = storage.bucket

    fun child(pathString: String) =
        StorageReference(storage, (path.split('/') + pathString.split('/')).filter { it.isNotEmpty() }.joinToString("/"))

    override fun toString() = "gs://${storage.bucket}/$path"
    override fun equals(other: Any?) = other is StorageReference && other.toString() == toString()
    override fun hashCode() = toString().hashCode()
}
