/*
 * Holds a versionCode, a statusCode and a syncEnabled flag, all final, and writes them into a
 * Parcel as three tagged fields. CREATOR is the Parcelable.Creator that the platform looks up to
 * recreate instances.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import unnamed.AlarmUtils;
import unnamed.GetCloudSyncSettingResponseCreator;

public class GetCloudSyncSettingResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new GetCloudSyncSettingResponseCreator();
    public final int versionCode;
    public final int statusCode;
    public final boolean syncEnabled;

    public GetCloudSyncSettingResponse(int versionCode, int statusCode, boolean syncEnabled) {
        this.versionCode = versionCode;
        this.statusCode = statusCode;
        this.syncEnabled = syncEnabled;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The start position from beginObjectHeader goes to finishObjectHeader after ids 1 and 2
        // (ints) and id 3 (the boolean) are written.
        int start = AlarmUtils.beginObjectHeader(parcel);
        AlarmUtils.writeInt(parcel, 1, versionCode);
        AlarmUtils.writeInt(parcel, 2, statusCode);
        AlarmUtils.writeBoolean(parcel, 3, syncEnabled);
        AlarmUtils.finishObjectHeader(parcel, start);
    }
}
