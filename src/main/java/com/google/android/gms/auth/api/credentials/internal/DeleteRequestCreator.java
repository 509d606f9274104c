package com.google.android.gms.auth.api.credentials.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.common.internal.safeparcel.zzb;

public class DeleteRequestCreator implements Parcelable.Creator {
    /**
     * Field 1 holds the credential and 1000 the version code. createDeleteRequest matches on these
     * numbers, so both sides must change together.
     */
    static void write(DeleteRequest object, Parcel dest, int flags) {
        int versionCodePosition = zzb.zzco(dest);
        // Every field write must sit between the opening call and the closing call that takes its
        // returned value.
        zzb.zza(dest, 1, object.getCredential(), flags, false);
        zzb.zzc(dest, 1000, object.mVersionCode);
        zzb.zzJ(dest, versionCodePosition);
    }

    public DeleteRequest[] newDeleteRequestArray(int size) {
        return new DeleteRequest[size];
    }

    public DeleteRequest createDeleteRequest(Parcel parcel) {
        int versionCode = 0;
        int position = zza.zzcn(parcel);
        Credential credential = null;
        // Fields may arrive in any order, and any may be missing. A missing one leaves versionCode
        // at 0 or credential null.
        while (parcel.dataPosition() < position) {
            int fieldId = zza.zzcm(parcel);
            switch (zza.zzdS(fieldId)) {
                case 1:
                    credential = zza.zza(parcel, fieldId, Credential.CREATOR);
                    break;
                case 1000:
                    versionCode = zza.zzg(parcel, fieldId);
                    break;
                default:
                    // Unknown field numbers are skipped, not rejected.
                    zza.zzb(parcel, fieldId);
                    break;
            }
        }
        // Stopping past the recorded end throws instead of returning an object.
        if (parcel.dataPosition() == position) {
            return new DeleteRequest(versionCode, credential);
        }
        throw new zza.zza_2("Overread allowed size end=" + position, parcel);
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
