/*
 * Parcelable.Creator for ParcelableIndexable. It rebuilds each object through the Parcel
 * constructor and allocates correctly typed arrays, which is what Android's unparceling of lists
 * of these objects calls.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.deskclock.indexing.indexers.ParcelableIndexable;

public final class ParcelableIndexableCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        return new ParcelableIndexable(parcel);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new ParcelableIndexable[size];
    }
}
