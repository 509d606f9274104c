/*
 * Carries a status code and one connection configuration through a parcel. Status goes under id 2
 * and the configuration under id 3, matching what ResponseCreator reads back in its type 1 branch.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.ConnectionConfiguration;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

@Deprecated
public final class ConnectionConfigResponse extends AbstractSafeParcelable {
    /**
     * Selector 1 must stay paired with the ResponseCreator branch that builds this class.
     */
    public static final Parcelable.Creator<ConnectionConfigResponse> CREATOR = new ResponseCreator(1);

    public final ConnectionConfiguration configuration;
    public final int status;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelUtil.i(parcel);
        ParcelUtil.p(parcel, 2, this.status);
        ParcelUtil.w(parcel, 3, this.configuration, flags);
        ParcelUtil.j(parcel, start);
    }

    public ConnectionConfigResponse(int status, ConnectionConfiguration configuration) {
        this.status = status;
        this.configuration = configuration;
    }
}
