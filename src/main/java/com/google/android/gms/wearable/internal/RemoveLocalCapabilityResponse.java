/*
 * An immutable parcelable pairing a versionCode with a statusCode, both written as tagged int
 * fields by writeToParcel. CREATOR is the Parcelable.Creator the platform requires for reading
 * instances back.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import unnamed.AlarmUtils;
import unnamed.RemoveLocalCapabilityResponseCreator;

public class RemoveLocalCapabilityResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new RemoveLocalCapabilityResponseCreator();
    public final int versionCode;
    public final int statusCode;

    public RemoveLocalCapabilityResponse(int versionCode, int statusCode) {
        this.versionCode = versionCode;
        this.statusCode = statusCode;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader returns a start position that finishObjectHeader needs to close the
        // object once fields 1 and 2 are written.
        int start = AlarmUtils.beginObjectHeader(parcel);
        AlarmUtils.writeInt(parcel, 1, this.versionCode);
        AlarmUtils.writeInt(parcel, 2, this.statusCode);
        AlarmUtils.finishObjectHeader(parcel, start);
    }
}
