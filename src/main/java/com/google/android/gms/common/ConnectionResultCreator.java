/*
 * Reads and writes ConnectionResult objects in the SafeParcel layout: field 1 holds the version,
 * field 2 the error code and field 3 a PendingIntent resolution. createFromParcel gathers these by
 * number until the object's end and builds the result, and zza writes them back from the version
 * field and getters inside a new object header.
 */
package com.google.android.gms.common;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException;

public class ConnectionResultCreator implements Parcelable.Creator<ConnectionResult> {
    @Override
    public ConnectionResult createFromParcel(Parcel parcel) {
        // A parcel without field 3 leaves pendingIntent null, and a missing error code leaves
        // errorCode at 0.
        PendingIntent pendingIntent = null;
        int errorCode = 0;
        int end = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int header = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readHeader(parcel);
            switch (com.google.android.gms.common.internal.safeparcel.SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    errorCode = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    // The nested PendingIntent is rebuilt by PendingIntent.CREATOR from field 3's
                    // data.
                    pendingIntent = (PendingIntent) com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createParcelable(parcel, header,
                            PendingIntent.CREATOR);
                    break;
                // Unknown numbers are skipped, so a parcel with more fields than listed here can
                // still be read.
                default:
                    com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Reading must finish exactly at end; going past it means a field overran the object's
        // size, and a ParseException is thrown.
        if (parcel.dataPosition() == end) {
            return new ConnectionResult(versionCode, errorCode, pendingIntent);
        }
        StringBuilder stringBuilder = new StringBuilder(37);
        stringBuilder.append("Overread allowed size end=");
        stringBuilder.append(end);
        throw new ParseException(stringBuilder.toString(), parcel);
    }

    @Override
    public ConnectionResult[] newArray(int size) {
        return new ConnectionResult[size];
    }

    static void zza(ConnectionResult connectionResult, Parcel parcel, int flags) {
        int start = com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.beginObjectHeader(parcel);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeInt(parcel, 1, connectionResult.mVersionCode);
        // Values go through getErrorCode and getResolution, so what is written is whatever those
        // getters return, and it must line up with fields 2 and 3 read above.
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeInt(parcel, 2, connectionResult.getErrorCode());
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeParcelable(parcel, 3, connectionResult.getResolution(), flags, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
