/*
 * Parcelable.Creator for ArgumentCodec. createFromParcel returns new ArgumentCodec(null), and
 * newArray allocates an array of the given size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelableCreator implements Parcelable.Creator {
    public ParcelableCreator() {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new ArgumentCodec(null);
    }

    @Override
    public Object[] newArray(int size) {
        return new ArgumentCodec[size];
    }
}
