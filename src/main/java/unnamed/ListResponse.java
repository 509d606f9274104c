/*
 * Carries a status code and a list of Entry objects through a parcel, with status under id 2 and
 * the list under id 3. The list call takes no flags argument, and ResponseCreator type 2 reads the
 * list back as an ArrayList.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ListResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ListResponse> CREATOR = new ResponseCreator(2);

    public final List<Entry> items;
    public final int status;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelUtil.i(parcel);
        ParcelUtil.p(parcel, 2, this.status);
        ParcelUtil.B(parcel, 3, this.items);
        ParcelUtil.j(parcel, start);
    }

    public ListResponse(int status, List<Entry> items) {
        this.status = status;
        this.items = items;
    }
}
