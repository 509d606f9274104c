/*
 * Pairs an integer code with a file descriptor for parceling, with the code under id 2 and the
 * descriptor under id 3. Unlike DescriptorResponse, the caller's flags pass through unchanged, so
 * writing adds no return-value flag. The creator comes from ParcelCreatorFactory with selector 16.
 */
package unnamed;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class FdPayload extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FdPayload> CREATOR = new ParcelCreatorFactory(16);

    public final int code;
    public final ParcelFileDescriptor descriptor;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelUtil.i(parcel);
        ParcelUtil.p(parcel, 2, this.code);
        ParcelUtil.w(parcel, 3, this.descriptor, flags);
        ParcelUtil.j(parcel, start);
    }

    public FdPayload(int code, ParcelFileDescriptor descriptor) {
        this.code = code;
        this.descriptor = descriptor;
    }
}
