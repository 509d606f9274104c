/*
 * Decodes a safe-parcel object: it reads the header to find where the object ends, loops over
 * field headers taking the values its type needs, checks the parcel stopped exactly at that end,
 * then builds the response for the type. Fields absent from the parcel keep their defaults: status
 * 0, flags false, text and descriptor null.
 */
package unnamed;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

/**
 * One creator for the small safe-parcel responses; type picks the class in both createFromParcel
 * and newArray. Each branch reads the fields that the class's writeToParcel writes (field 2 the
 * status or code, then 3 and 4) and skips any other field.
 */
public final class ParcelCreatorFactory implements Parcelable.Creator {
    private final int type;

    public ParcelCreatorFactory(int type) {
        this.type = type;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = ParcelUtil.readObjectHeader(parcel);
        int status = 0;
        boolean firstFlag = false;
        boolean secondFlag = false;
        String text = null;
        ParcelFileDescriptor descriptor = null;
        // Field order is not assumed; each header carries its own id, so fields may arrive in any
        // order, and a repeated field keeps its last value.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int field = ParcelUtil.getFieldId(header);
            if (field == 2) {
                status = ParcelUtil.readInt(parcel, header);
            } else if (field == 3 && type == 16) {
                descriptor = ParcelUtil.createParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
            } else if (field == 3 && type == 20) {
                text = ParcelUtil.createString(parcel, header);
            } else if (field == 3 && (type == 17 || type == 18 || type == 19)) {
                firstFlag = ParcelUtil.readBoolean(parcel, header);
            } else if (field == 4 && type == 18) {
                secondFlag = ParcelUtil.readBoolean(parcel, header);
            } else {
                ParcelUtil.skipUnknownField(parcel, header);
            }
        }
        ParcelUtil.ensureAtEnd(parcel, end);
        switch (type) {
            case 16:
                return new FdPayload(status, descriptor);
            case 17:
                return new FlagResponse(status, firstFlag);
            case 18:
                return new DualFlagResponse(status, firstFlag, secondFlag);
            case 19:
                return new StatusFlagResponse(status, firstFlag);
            case 20:
                return new StringResponse(status, text);
            // An unknown type still reads the whole object before failing here, and newArray fails
            // the same way.
            default:
                throw new IllegalStateException("No parcelable class for type " + type);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (type) {
            case 16:
                return new FdPayload[size];
            case 17:
                return new FlagResponse[size];
            case 18:
                return new DualFlagResponse[size];
            case 19:
                return new StatusFlagResponse[size];
            case 20:
                return new StringResponse[size];
            default:
                throw new IllegalStateException("No parcelable class for type " + type);
        }
    }
}
