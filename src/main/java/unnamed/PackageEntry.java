/*
 * Parcelable pair of a package name and a count. It is written field by field and read back
 * through the Parcel constructor, and CREATOR comes from bt(2).
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class PackageEntry implements Parcelable {
    public static final Parcelable.Creator<PackageEntry> CREATOR = (Parcelable.Creator<PackageEntry>) (Parcelable.Creator) new bt(2);
    final int count;
    final String packageName;

    public PackageEntry(Parcel parcel) {
        // The read order must mirror writeToParcel, string first and then int, or the values are
        // read from the wrong positions.
        this.packageName = parcel.readString();
        this.count = parcel.readInt();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.packageName);
        parcel.writeInt(this.count);
    }

    public PackageEntry(String packageName, int count) {
        this.packageName = packageName;
        this.count = count;
    }
}
