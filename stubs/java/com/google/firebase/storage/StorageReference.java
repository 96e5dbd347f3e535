// Stand-in for a Cloud Storage reference (the real SDK is not served): a path in the app's bucket.
// The bucket's objects are the files under stubs/resources/storage/ (storage/<path> on the class
// path); an object's download URL is the address of that file, and a missing object fails.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileNotFoundException;
import java.net.URL;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public FirebaseStorage getStorage() { return storage; }

    public String getPath() { return path; }

    public String getName() { return path.substring(path.lastIndexOf('/') + 1); }

    public String getBucket() { return storage.getBucket(); }

    public StorageReference child(String pathString) {
        StringBuilder joined = new StringBuilder();
        for (String part : (path + "/" + pathString).split("/")) {
            if (part.isEmpty()) continue;
            if (joined.length() > 0) joined.append('/');
            joined.append(part);
        }
        return new StorageReference(storage, joined.toString());
    }

    public Task<Uri> getDownloadUrl() {
        URL object = StorageReference.class.getClassLoader().getResource("storage/" + path);
        if (object == null) {
            // A missing file fails with a FileNotFoundException here, where the real SDK fails
            // with a StorageException.
            return Tasks.forException(new FileNotFoundException("Object does not exist at location: " + this));
        }
        return Tasks.forResult(Uri.parse(object.toString()));
    }

    @Override
    public String toString() { return "gs://" + storage.getBucket() + "/" + path; }

    @Override
    public boolean equals(Object other) { return other instanceof StorageReference && other.toString().equals(toString()); }

    @Override
    public int hashCode() { return toString().hashCode(); }
}
