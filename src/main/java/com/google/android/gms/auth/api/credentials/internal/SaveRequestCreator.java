/*
 * Writes a SaveRequest into a Parcel as id-tagged fields and reads it back. write wraps field 1
 * (credential) and field 1000 (version code) in an object header whose size is filled in at the
 * end. createSaveRequest walks the fields by id until that size is used up, so the reader does not
 * depend on the write order.
 */
package com.google.android.gms.auth.api.credentials.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class SaveRequestCreator implements Parcelable.Creator {
    static void write(SaveRequest object, Parcel dest, int flags) {
        int versionCodePosition = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeParcelable(dest, 1, object.getCredential(), flags, false);
        SafeParcelWriter.writeInt(dest, 1000, object.mVersionCode);
        SafeParcelWriter.finishObjectHeader(dest, versionCodePosition);
    }

    public SaveRequest[] newSaveRequestArray(int size) {
        return new SaveRequest[size];
    }

    public SaveRequest createSaveRequest(Parcel parcel) {
        int versionCode = 0;
        // Gives the end offset of this object; reading continues until the parcel position reaches
        // it, and unknown ids are skipped by their recorded size instead of failing.
        int position = SafeParcelReader.validateObjectHeader(parcel);
        // Remains null when field 1 is absent; versionCode then also keeps its default 0 if field
        // 1000 is absent.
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
        // Being past the end means some field read more bytes than its header declared, so an
        // exception is thrown instead of building a SaveRequest from data that ran into whatever
        // follows.
        if (parcel.dataPosition() == position) {
            return new SaveRequest(versionCode, credential);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + position, parcel);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createSaveRequest(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newSaveRequestArray(size);
    }
}
