/*
 * Reads and writes AccountChangeEvent objects in the SafeParcel layout, where each value is tagged
 * with a numbered field inside an object header. createFromParcel walks the tagged fields up to
 * the header's end and passes them to the constructor, while zza writes the same six fields under
 * the same numbers, so the two methods must agree on every number and type.
 */
package com.google.android.gms.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException;

public class AccountChangeEventCreator implements Parcelable.Creator<AccountChangeEvent> {
    @Override
    public AccountChangeEvent createFromParcel(Parcel parcel) {
        // Every local starts at null or zero, so a field missing from the parcel reaches the
        // constructor with that default.
        String stringField6 = null;
        int intField5 = 0;
        // validateObjectHeader returns the position where this object's data ends, and the loop
        // below reads fields only while the position is before it.
        int end = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
        long id = 0;
        int intField4 = 0;
        String stringField3 = null;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int header = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readHeader(parcel);
            // Fields are matched by number rather than by position, so they may arrive in any
            // order, and a repeated number keeps the last value read.
            switch (com.google.android.gms.common.internal.safeparcel.SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    id = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    stringField3 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    intField4 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    intField5 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    stringField6 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, header);
                    break;
                // Unknown field numbers are skipped rather than rejected, so a parcel carrying
                // extra fields can still be read.
                default:
                    com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Stopping exactly at end means the last field finished on the boundary; a position beyond
        // it means a field ran past the object's declared size, which is reported as a
        // ParseException.
        if (parcel.dataPosition() == end) {
            return new AccountChangeEvent(versionCode, id, stringField3, intField4, intField5, stringField6);
        }
        StringBuilder stringBuilder = new StringBuilder(37);
        stringBuilder.append("Overread allowed size end=");
        stringBuilder.append(end);
        throw new ParseException(stringBuilder.toString(), parcel);
    }

    @Override
    public AccountChangeEvent[] newArray(int size) {
        return new AccountChangeEvent[size];
    }

    /**
     * Writes fields 1 to 6 between beginObjectHeader and finishObjectHeader, which frame the data
     * that validateObjectHeader later bounds; for example zzMj goes out as field 4 and comes back
     * as intField4, the fourth constructor argument.
     */
    static void zza(AccountChangeEvent accountChangeEvent, Parcel parcel, int flags) {
        int start = com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.beginObjectHeader(parcel);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeInt(parcel, 1, accountChangeEvent.zzMh);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeLong(parcel, 2, accountChangeEvent.mId);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(parcel, 3, accountChangeEvent.zzMi, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeInt(parcel, 4, accountChangeEvent.zzMj);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeInt(parcel, 5, accountChangeEvent.zzMk);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(parcel, 6, accountChangeEvent.zzMl, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
