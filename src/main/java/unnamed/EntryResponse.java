/*
 * Carries a status code and one Entry through a parcel, with status under id 2 and the entry under
 * id 3. ResponseCreator type 6 reads them back and leaves entry null when id 3 is missing.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class EntryResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<EntryResponse> CREATOR = new ResponseCreator(6);

    public final Entry entry;
    public final int status;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelUtil.i(parcel);
        ParcelUtil.p(parcel, 2, this.status);
        ParcelUtil.w(parcel, 3, this.entry, flags);
        ParcelUtil.j(parcel, start);
    }

    public EntryResponse(int status, Entry entry) {
        this.status = status;
        this.entry = entry;
    }
}
