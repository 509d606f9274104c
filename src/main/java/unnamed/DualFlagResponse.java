/*
 * Carries a status code and two booleans through a parcel under ids 2, 3 and 4, in that order.
 * Reading back is left to the creator built by ParcelCreatorFactory with selector 18, whose ids
 * must agree with these.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class DualFlagResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DualFlagResponse> CREATOR = new ParcelCreatorFactory(18);

    public final boolean flagOne;
    public final boolean flagTwo;
    public final int status;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelUtil.i(parcel);
        ParcelUtil.p(parcel, 2, this.status);
        ParcelUtil.k(parcel, 3, this.flagOne);
        ParcelUtil.k(parcel, 4, this.flagTwo);
        ParcelUtil.j(parcel, start);
    }

    public DualFlagResponse(int status, boolean flagOne, boolean flagTwo) {
        this.status = status;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
    }
}
