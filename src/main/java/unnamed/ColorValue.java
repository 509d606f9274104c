/*
 * Parcelable wrapper around one int with value-based equality. hashCode returns the int itself, so
 * equal instances hash alike. writeToParcel writes only that int, and reading it back is left to
 * the shared ParcelCreator constructed with 10.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ColorValue implements Parcelable {
    public static final Parcelable.Creator<ColorValue> CREATOR = new ParcelCreator(10);
    public final int value;

    public ColorValue(int i) {
        this.value = i;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ColorValue)) {
            return false;
        }
        return this.value == ((ColorValue) obj).value;
    }

    public final int hashCode() {
        return this.value;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        KotlinChecks.checkNotNullParameter(parcel, "dest");
        parcel.writeInt(this.value);
    }
}
