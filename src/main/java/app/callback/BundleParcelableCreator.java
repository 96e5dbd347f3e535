/*
 * Rebuilds a BundleParcelable from a parcel by reading field headers up to an end position and
 * keeping the bundle read for field 2.
 */
package app.callback;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("unchecked")
public final class BundleParcelableCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Bundle bundle = null;
        int s = f8.b_2.s(parcel);
        // Field 2 holds the bundle; every other field is skipped.
        while (parcel.dataPosition() < s) {
            int readInt = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header int, which are compared with
            // field number 2.
            if ((char) readInt != 2) {
                f8.b_2.r(readInt, parcel);
            } else {
                bundle = f8.b_2.b(readInt, parcel);
            }
        }
        f8.b_2.k(s, parcel);
        // If no field 2 appears before the end position, the parcelable is built around a null
        // bundle.
        return new BundleParcelable(bundle);
    }

    @Override
    public final Object[] newArray(int i) {
        return new BundleParcelable[i];
    }
}
