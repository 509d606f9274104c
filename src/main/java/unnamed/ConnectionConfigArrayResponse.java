/*
 * Carries a status code and an array of connection configurations through a parcel, writing status
 * under id 2 and the array under id 3 so that ResponseCreator can read them back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.ConnectionConfiguration;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ConnectionConfigArrayResponse extends AbstractSafeParcelable {
    /**
     * The no-argument ResponseCreator leaves type at 0, which is the branch that rebuilds this
     * class.
     */
    public static final Parcelable.Creator<ConnectionConfigArrayResponse> CREATOR = new ResponseCreator();

    public final ConnectionConfiguration[] configurations;
    public final int status;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelUtil.i(parcel);
        ParcelUtil.p(parcel, 2, this.status);
        ParcelUtil.A(parcel, 3, this.configurations, flags);
        ParcelUtil.j(parcel, start);
    }

    public ConnectionConfigArrayResponse(int status, ConnectionConfiguration[] configurations) {
        this.status = status;
        this.configurations = configurations;
    }
}
