/*
 * Carries a status code and a string through a parcel, with status under id 2 and the string under
 * id 3. ResponseCreator type 4 reads it back, and type 11 reads the same layout into TextResponse.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class NameResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<NameResponse> CREATOR = new ResponseCreator(4);

    public final String name;
    public final int status;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelUtil.i(parcel);
        ParcelUtil.p(parcel, 2, this.status);
        ParcelUtil.x(parcel, 3, this.name);
        ParcelUtil.j(parcel, start);
    }

    public NameResponse(int status, String name) {
        this.status = status;
        this.name = name;
    }
}
