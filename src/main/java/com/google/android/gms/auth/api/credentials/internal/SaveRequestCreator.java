package com.google.android.gms.auth.api.credentials.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.common.internal.safeparcel.zzb;

public class SaveRequestCreator implements Parcelable.Creator {
    /**
     * Field 1 is the credential and 1000 the version code. createSaveRequest switches on the same
     * numbers, so renumbering one side alone breaks reading.
     */
    static void write(SaveRequest object, Parcel dest, int flags) {
        int versionCodePosition = zzb.zzco(dest);
        zzb.zza(dest, 1, object.getCredential(), flags, false);
        zzb.zzc(dest, 1000, object.mVersionCode);
        zzb.zzJ(dest, versionCodePosition);
    }

    public SaveRequest[] newSaveRequestArray(int size) {
        return new SaveRequest[size];
    }

    /**
     * Order of fields does not matter. Absent fields leave versionCode 0 and credential null.
     */
    public SaveRequest createSaveRequest(Parcel parcel) {
        int versionCode = 0;
        int position = zza.zzcn(parcel);
        Credential credential = null;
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
                    // Field numbers not handled above are passed over.
                    zza.zzb(parcel, fieldId);
                    break;
            }
        }
        // Ending anywhere but the recorded end throws rather than building a request.
        if (parcel.dataPosition() == position) {
            return new SaveRequest(versionCode, credential);
        }
        throw new zza.zza_2("Overread allowed size end=" + position, parcel);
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
