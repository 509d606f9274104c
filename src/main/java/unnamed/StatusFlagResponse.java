/*
 * Carries a status code and an enabled boolean through a parcel under ids 2 and 3. Reading back is
 * done by the creator that ParcelCreatorFactory builds with selector 19, so its ids must match
 * these.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class StatusFlagResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StatusFlagResponse> CREATOR = new ParcelCreatorFactory(19);

    public final boolean enabled;
    public final int status;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelUtil.i(parcel);
        ParcelUtil.p(parcel, 2, this.status);
        ParcelUtil.k(parcel, 3, this.enabled);
        ParcelUtil.j(parcel, start);
    }

    public StatusFlagResponse(int status, boolean enabled) {
        this.status = status;
        this.enabled = enabled;
    }
}
