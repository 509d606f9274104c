package com.google.android.gms.auth.api.credentials.internal.data;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.zzw;

public final class PendingCredential implements SafeParcelable {
    public static final Parcelable.Creator<PendingCredential> CREATOR = new zzb();
    private final Credential zzME;
    final int mVersionCode;
    private final PendingIntent mPendingIntent;

    /**
     * This is the only constructor, so every instance passes pendingIntent through zzw.zzb with
     * the non-null message. The credential gets no such check and may be null.
     */
    PendingCredential(int versionCode, Credential credential, PendingIntent pendingIntent) {
        this.zzME = credential;
        this.mVersionCode = versionCode;
        this.mPendingIntent = (PendingIntent) zzw.zzb(pendingIntent, "PendingCredential requires a non-null PendingIntent");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Credential getCredential() {
        return this.zzME;
    }

    /**
     * Package-private, unlike getCredential.
     */
    PendingIntent getPendingIntent() {
        return this.mPendingIntent;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        zzb.zza(this, parcel, flags);
    }
}
