package com.google.android.gms.auth.api.credentials.internal.data;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.common.internal.safeparcel.zzb;

public class CredentialOptionCreator implements Parcelable.Creator {
    /**
     * Fields are 1 consent flag, 2 PendingCredential, 3 Credential, 4 Account and 1000 version
     * code. The reader matches by number, so reordering writes is harmless but renumbering breaks
     * data already parceled.
     */
    static void write(CredentialOption object, Parcel dest, int flags) {
        int versionCodePosition = zzb.zzco(dest);
        zzb.zza(dest, 1, object.isConsentRequired());
        zzb.zzc(dest, 1000, object.mVersionCode);
        zzb.zza(dest, 2, object.getPendingCredential(), flags, false);
        zzb.zza(dest, 3, object.getCredential(), flags, false);
        zzb.zza(dest, 4, object.getAccount(), flags, false);
        zzb.zzJ(dest, versionCodePosition);
    }

    public CredentialOption[] newCredentialOptionArray(int size) {
        return new CredentialOption[size];
    }

    /**
     * Absent fields keep the defaults set here: false for consent, null for the objects, and 0 for
     * the version.
     */
    public CredentialOption createCredentialOption(Parcel parcel) {
        Credential credential = null;
        boolean consentRequired = false;
        int position = zza.zzcn(parcel);
        PendingCredential pendingCredential = null;
        Account account = null;
        int versionCode = 0;
        while (parcel.dataPosition() < position) {
            int fieldId = zza.zzcm(parcel);
            switch (zza.zzdS(fieldId)) {
                case 1:
                    consentRequired = zza.zzc(parcel, fieldId);
                    break;
                case 2:
                    pendingCredential = zza.zza(parcel, fieldId, PendingCredential.CREATOR);
                    break;
                case 3:
                    credential = zza.zza(parcel, fieldId, Credential.CREATOR);
                    break;
                case 4:
                    account = zza.zza(parcel, fieldId, Account.CREATOR);
                    break;
                case 1000:
                    versionCode = zza.zzg(parcel, fieldId);
                    break;
                // Field numbers not listed are skipped, so a parcel with extra fields still reads.
                default:
                    zza.zzb(parcel, fieldId);
                    break;
            }
        }
        // Ending anywhere but the recorded end throws instead of building the option.
        if (parcel.dataPosition() == position) {
            return new CredentialOption(versionCode, consentRequired, pendingCredential, credential, account);
        }
        throw new zza.zza_2("Overread allowed size end=" + position, parcel);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createCredentialOption(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newCredentialOptionArray(size);
    }
}
