/*
 * Carries a status code and a file descriptor through a parcel, with status under id 2 and the
 * descriptor under id 3. ResponseCreator's type 5 branch reads the same ids back.
 */
package unnamed;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class DescriptorResponse extends AbstractSafeParcelable {
    /**
     * Type 5 in ResponseCreator rebuilds the descriptor from id 3 and leaves it null if that id is
     * absent.
     */
    public static final Parcelable.Creator<DescriptorResponse> CREATOR = new ResponseCreator(5);

    public final ParcelFileDescriptor descriptor;
    public final int status;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelUtil.i(parcel);
        ParcelUtil.p(parcel, 2, this.status);
        // 1 is PARCELABLE_WRITE_RETURN_VALUE: the descriptor is closed once written
        ParcelUtil.w(parcel, 3, this.descriptor, flags | 1);
        ParcelUtil.j(parcel, start);
    }

    public DescriptorResponse(int status, ParcelFileDescriptor parcelFileDescriptor) {
        this.status = status;
        this.descriptor = parcelFileDescriptor;
    }
}
