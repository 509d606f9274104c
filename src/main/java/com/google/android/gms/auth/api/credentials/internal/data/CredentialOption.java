/*
 * Holds one credential choice: a consent flag, a pending credential, a credential and an account,
 * all fixed at construction. Parcel writing is handed to CredentialOptionCreator.write, and
 * CREATOR rebuilds instances through the package-private constructor.
 */
package com.google.android.gms.auth.api.credentials.internal.data;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public final class CredentialOption implements SafeParcelable {
    public static final Parcelable.Creator<CredentialOption> CREATOR = new CredentialOptionCreator();
    final int mVersionCode;
    private final Account zzIu;
    private final boolean zzML;
    private final Credential zzME;
    private final PendingCredential zzMM;

    /**
     * The arguments come in a different order from the field declarations, so callers must pass
     * consentRequired second and account last.
     */
    CredentialOption(int versionCode, boolean consentRequired, PendingCredential pendingCredential, Credential credential, Account account) {
        this.mVersionCode = versionCode;
        this.zzML = consentRequired;
        this.zzMM = pendingCredential;
        this.zzME = credential;
        this.zzIu = account;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcelled content holds no file descriptors.
        return 0;
    }

    public Account getAccount() {
        return this.zzIu;
    }

    public Credential getCredential() {
        return this.zzME;
    }

    public PendingCredential getPendingCredential() {
        return this.zzMM;
    }

    public boolean isConsentRequired() {
        return this.zzML;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        CredentialOptionCreator.write(this, parcel, flags);
    }
}
