/*
 * Holds one Credential plus a version code and moves between processes as a Parcel; writeToParcel
 * delegates to DeleteRequestCreator.write, and CREATOR reads that same layout back.
 */
package com.google.android.gms.auth.api.credentials.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public final class DeleteRequest implements SafeParcelable {
    public static final Parcelable.Creator<DeleteRequest> CREATOR = new DeleteRequestCreator();
    /**
     * Package-private so DeleteRequestCreator.write can read it directly; it is sent as field 1000
     * and comes back through this constructor.
     */
    final int mVersionCode;
    private final Credential credential;

    DeleteRequest(int versionCode, Credential credential) {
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
        DeleteRequestCreator.write(this, dest, flags);
    }
}
