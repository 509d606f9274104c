/*
 * Carries a status code and one Item through a parcel, with status under id 2 and the item under
 * id 3. ResponseCreator type 3 restores it, and type 12 reads the same layout into ItemResult
 * instead.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ItemResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ItemResponse> CREATOR = new ResponseCreator(3);

    public final Item item;
    public final int status;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelUtil.i(parcel);
        ParcelUtil.p(parcel, 2, this.status);
        ParcelUtil.w(parcel, 3, this.item, flags);
        ParcelUtil.j(parcel, start);
    }

    public ItemResponse(int status, Item item) {
        this.status = status;
        this.item = item;
    }
}
