/*
 * Turns a DeleteRequest into field-tagged Parcel data and rebuilds it from that data. write opens
 * an object header, writes the credential as field 1 and the version code as field 1000, then
 * closes the header so the object's size is recorded. createDeleteRequest reads fields by id up to
 * that recorded end, so the two methods must agree on the ids but not on the order.
 */
package com.google.android.gms.auth.api.credentials.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class DeleteRequestCreator implements Parcelable.Creator {
    static void write(DeleteRequest object, Parcel dest, int flags) {
        int versionCodePosition = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeParcelable(dest, 1, object.getCredential(), flags, false);
        SafeParcelWriter.writeInt(dest, 1000, object.mVersionCode);
        SafeParcelWriter.finishObjectHeader(dest, versionCodePosition);
    }

    public DeleteRequest[] newDeleteRequestArray(int size) {
        return new DeleteRequest[size];
    }

    public DeleteRequest createDeleteRequest(Parcel parcel) {
        int versionCode = 0;
        // The returned value is the offset where this object's data ends, and the loop below stops
        // there; ids other than 1 and 1000 are skipped, so extra fields from a newer writer do not
        // break reading.
        int position = SafeParcelReader.validateObjectHeader(parcel);
        // Stays null if field 1 never appears, and versionCode likewise stays 0 without field
        // 1000.
        Credential credential = null;
        while (parcel.dataPosition() < position) {
            int fieldId = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(fieldId)) {
                case 1:
                    credential = SafeParcelReader.createParcelable(parcel, fieldId, Credential.CREATOR);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, fieldId);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, fieldId);
                    break;
            }
        }
        // The loop only exits at or past the end, so anything but equality means a field's
        // contents ran beyond the recorded size, and the parse fails rather than returning a
        // request built from misaligned data.
        if (parcel.dataPosition() == position) {
            return new DeleteRequest(versionCode, credential);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + position, parcel);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createDeleteRequest(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newDeleteRequestArray(size);
    }
}
