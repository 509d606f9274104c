/*
 * Parcelable enum of two list item layouts. It is written to a parcel by constant name, so reading
 * it back depends on names rather than ordinal positions. The creator is the shared ParcelCreator
 * built with 8.
 */
package unnamed;
import kotlin.enums.EnumEntriesKt;

import android.os.Parcel;
import android.os.Parcelable;

public enum LayoutStyle implements Parcelable {
    TWO_LINE,
    MULTI_LINE;

    public static final Parcelable.Creator<LayoutStyle> CREATOR;

    static {
        EnumEntriesKt.enumEntries(values());
        CREATOR = new ParcelCreator(8);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        KotlinChecks.checkNotNullParameter(parcel, "dest");
        parcel.writeString(name());
    }
}
