/*
 * Serializes a PendingCredential, a Credential paired with a PendingIntent, into id-tagged Parcel
 * fields and rebuilds it. write places the credential in field 1, the version code in 1000 and the
 * PendingIntent in 2 inside an object header that records the total size. createPendingCredential
 * reads fields by id until that size is consumed, so it copes with any field order and skips ids
 * it does not know.
 */
package com.google.android.gms.auth.api.credentials.internal.data;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class PendingCredentialCreator implements Parcelable.Creator {
    static void write(PendingCredential object, Parcel dest, int flags) {
        int versionCodePosition = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeParcelable(dest, 1, object.getCredential(), flags, false);
        SafeParcelWriter.writeInt(dest, 1000, object.mVersionCode);
        // The PendingIntent goes through its own Parcelable writing, and the reader uses
        // PendingIntent.CREATOR for field 2 to match.
        SafeParcelWriter.writeParcelable(dest, 2, object.getPendingIntent(), flags, false);
        SafeParcelWriter.finishObjectHeader(dest, versionCodePosition);
    }

    public PendingCredential[] newPendingCredentialArray(int size) {
        return new PendingCredential[size];
    }

    public PendingCredential createPendingCredential(Parcel parcel) {
        // pendingIntent and credential stay null, and versionCode 0, for any field that never
        // shows up in the parcel.
        PendingIntent pendingIntent = null;
        int position = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        Credential credential = null;
        // Loop bound comes from validateObjectHeader, the offset where this object's data ends;
        // each pass reads one field header and then that field's value or skips it.
        while (parcel.dataPosition() < position) {
            int fieldId = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(fieldId)) {
                case 1:
                    credential = SafeParcelReader.createParcelable(parcel, fieldId, Credential.CREATOR);
                    break;
                case 2:
                    pendingIntent = SafeParcelReader.createParcelable(parcel, fieldId, PendingIntent.CREATOR);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, fieldId);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, fieldId);
                    break;
            }
        }
        // Since the loop stops once the position reaches or passes the end, inequality here means
        // the last field overran the object's declared size, and the method throws rather than
        // return a PendingCredential built from bad offsets.
        if (parcel.dataPosition() == position) {
            // The constructor expects version code first, then credential, then PendingIntent.
            return new PendingCredential(versionCode, credential, pendingIntent);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + position, parcel);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createPendingCredential(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newPendingCredentialArray(size);
    }
}
