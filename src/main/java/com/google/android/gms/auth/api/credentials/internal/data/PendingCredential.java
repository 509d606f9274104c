/*
 * Pairs a credential with a PendingIntent so both can travel in a parcel, with writing delegated
 * to PendingCredentialCreator.write and reading to CREATOR. Because the constructor checks the
 * intent, every built instance carries one, while the credential may be absent.
 */
package com.google.android.gms.auth.api.credentials.internal.data;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.Preconditions;

public final class PendingCredential implements SafeParcelable {
    public static final Parcelable.Creator<PendingCredential> CREATOR = new PendingCredentialCreator();
    private final Credential zzME;
    final int mVersionCode;
    private final PendingIntent mPendingIntent;

    /**
     * This is the only constructor, so every instance passes pendingIntent through Preconditions.checkNotNull with
     * the non-null message. The credential gets no such check and may be null.
     */
    PendingCredential(int versionCode, Credential credential, PendingIntent pendingIntent) {
        this.zzME = credential;
        this.mVersionCode = versionCode;
        this.mPendingIntent = Preconditions.checkNotNull(pendingIntent, "PendingCredential requires a non-null PendingIntent");
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcelled content holds no file descriptors.
        return 0;
    }

    public Credential getCredential() {
        return this.zzME;
    }

    /**
     * Package-private, so only classes in this package, such as the creator, can reach the intent.
     */
    PendingIntent getPendingIntent() {
        return this.mPendingIntent;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        PendingCredentialCreator.write(this, parcel, flags);
    }
}
