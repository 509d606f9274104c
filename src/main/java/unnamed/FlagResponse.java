/*
 * Carries a status code and one boolean through a parcel under ids 2 and 3. It is read back by the
 * creator that ParcelCreatorFactory builds with selector 17, which must use the same ids.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class FlagResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FlagResponse> CREATOR = new ParcelCreatorFactory(17);

    public final boolean flag;
    public final int status;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelUtil.i(parcel);
        ParcelUtil.p(parcel, 2, this.status);
        ParcelUtil.k(parcel, 3, this.flag);
        ParcelUtil.j(parcel, start);
    }

    public FlagResponse(int status, boolean flag) {
        this.status = status;
        this.flag = flag;
    }
}
