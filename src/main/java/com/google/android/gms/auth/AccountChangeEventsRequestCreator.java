/*
 * Reads and writes AccountChangeEventsRequest objects in the SafeParcel layout, with four numbered
 * fields framed by an object header. createFromParcel collects the fields into locals and builds
 * the request once the header's end is reached exactly, while zza writes the same numbers in
 * order, so each number must keep the same type on both sides.
 */
package com.google.android.gms.auth;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException;

public class AccountChangeEventsRequestCreator implements Parcelable.Creator<AccountChangeEventsRequest> {
    @Override
    public AccountChangeEventsRequest createFromParcel(Parcel parcel) {
        // The account stays null, and the other values stay zero or null, when their fields are
        // absent from the parcel.
        Account account = null;
        int versionCode = 0;
        int end = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
        String stringField3 = null;
        int intField2 = 0;
        while (parcel.dataPosition() < end) {
            int header = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readHeader(parcel);
            // Field 2 is read into intField2 here and written from zzMk in zza, so both sides must
            // keep the same number if either changes.
            switch (com.google.android.gms.common.internal.safeparcel.SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    intField2 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    stringField3 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, header);
                    break;
                // The nested Account is rebuilt by Account.CREATOR from field 4's data.
                case 4:
                    account = (Account) com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createParcelable(parcel, header,
                            Account.CREATOR);
                    break;
                // Unrecognised numbers are skipped, so extra fields in the parcel do not stop the
                // read.
                default:
                    com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // A position past end means a field overran the object's size, and a ParseException is
        // thrown instead of returning a request.
        if (parcel.dataPosition() == end) {
            return new AccountChangeEventsRequest(versionCode, intField2, stringField3, account);
        }
        StringBuilder stringBuilder = new StringBuilder(37);
        stringBuilder.append("Overread allowed size end=");
        stringBuilder.append(end);
        throw new ParseException(stringBuilder.toString(), parcel);
    }

    @Override
    public AccountChangeEventsRequest[] newArray(int size) {
        return new AccountChangeEventsRequest[size];
    }

    static void zza(AccountChangeEventsRequest accountChangeEventsRequest, Parcel parcel, int flags) {
        int start = com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.beginObjectHeader(parcel);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeInt(parcel, 1, accountChangeEventsRequest.zzMh);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeInt(parcel, 2, accountChangeEventsRequest.zzMk);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(parcel, 3, accountChangeEventsRequest.zzMi, false);
        // flags is passed on, so the nested Account is written with the caller's parcel flags.
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeParcelable(parcel, 4, accountChangeEventsRequest.zzIu, flags, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
