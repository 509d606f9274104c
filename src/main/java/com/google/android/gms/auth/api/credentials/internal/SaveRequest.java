/*
 * Carries one Credential plus a version code across a Parcel; writeToParcel hands off to
 * SaveRequestCreator.write, and CREATOR rebuilds the object from that same layout.
 */
package com.google.android.gms.auth.api.credentials.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public final class SaveRequest implements SafeParcelable {
    public static final Parcelable.Creator<SaveRequest> CREATOR = new SaveRequestCreator();
    /**
     * Package-private so SaveRequestCreator.write can reach it; written as field 1000 and passed
     * back into this constructor on read.
     */
    final int mVersionCode;
    private final Credential credential;

    SaveRequest(int versionCode, Credential credential) {
        this.mVersionCode = versionCode;
        this.credential = credential;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Credential getCredential() {
        return this.credential;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        SaveRequestCreator.write(this, dest, flags);
    }
}
