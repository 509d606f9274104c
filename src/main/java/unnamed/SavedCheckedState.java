/*
 * Parcelable saved state that adds one boolean to the base saved state, written as int 1 or 0
 * after the base fields and read back in the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedCheckedState extends SavedStateBase {
    public static final Parcelable.Creator<SavedCheckedState> CREATOR = new SavedStateCreator(3);
    public boolean checked;

    @Override // unnamed.SavedStateBase, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.checked ? 1 : 0);
    }

    public SavedCheckedState(Parcelable parcelable) {
        super(parcelable);
    }

    public SavedCheckedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Any stored value other than 1 reads back as false.
        this.checked = parcel.readInt() == 1;
    }
}
