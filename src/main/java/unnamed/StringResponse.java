/*
 * Carries a status code and a name string through a parcel under ids 2 and 3, the same layout
 * NameResponse writes. Its creator comes from ParcelCreatorFactory with selector 20.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class StringResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StringResponse> CREATOR = new ParcelCreatorFactory(20);

    public final String name;
    public final int status;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelUtil.i(parcel);
        ParcelUtil.p(parcel, 2, this.status);
        ParcelUtil.x(parcel, 3, this.name);
        ParcelUtil.j(parcel, start);
    }

    public StringResponse(int status, String name) {
        this.status = status;
        this.name = name;
    }
}
