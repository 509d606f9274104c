/*
 * Reads and writes AccountChangeEventsResponse objects as a SafeParcel, with a version number in
 * field 1 and a list of AccountChangeEvent items in field 2. createFromParcel loops over the
 * numbered fields until the header's end and checks that it stopped exactly there; zza writes the
 * same two fields inside an object header.
 */
package com.google.android.gms.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException;

import java.util.ArrayList;

public class AccountChangeEventsResponseCreator implements Parcelable.Creator<AccountChangeEventsResponse> {
    @Override
    public AccountChangeEventsResponse createFromParcel(Parcel parcel) {
        int end = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        // Stays null if field 2 is absent, and is then passed to the constructor as null rather
        // than as an empty list.
        ArrayList events = null;
        while (parcel.dataPosition() < end) {
            int header = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readHeader(parcel);
            switch (com.google.android.gms.common.internal.safeparcel.SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    // Each list element is rebuilt by AccountChangeEvent.CREATOR, so every element
                    // must be in the layout that creator reads.
                    events = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createTypedList(parcel, header,
                            AccountChangeEvent.CREATOR);
                    break;
                default:
                    com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Ending past end means the list or another field overran the declared size, which raises
        // a ParseException.
        if (parcel.dataPosition() == end) {
            return new AccountChangeEventsResponse(versionCode, events);
        }
        StringBuilder stringBuilder = new StringBuilder(37);
        stringBuilder.append("Overread allowed size end=");
        stringBuilder.append(end);
        throw new ParseException(stringBuilder.toString(), parcel);
    }

    @Override
    public AccountChangeEventsResponse[] newArray(int size) {
        return new AccountChangeEventsResponse[size];
    }

    static void zza(AccountChangeEventsResponse accountChangeEventsResponse, Parcel parcel, int flags) {
        int start = com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.beginObjectHeader(parcel);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeInt(parcel, 1, accountChangeEventsResponse.zzMh);
        // Field 2 here must match the createTypedList case above for the list to round-trip.
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeTypedList(parcel, 2, accountChangeEventsResponse.zznF, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
