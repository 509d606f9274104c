/*
 * Holds a versionCode and a statusCode fixed at construction and serializes them through
 * writeToParcel as two int fields. CREATOR is the static Parcelable.Creator that the platform
 * requires for reading such objects.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import unnamed.AlarmUtils;
import unnamed.ChannelReceiveFileResponseCreator;

public class ChannelReceiveFileResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new ChannelReceiveFileResponseCreator();
    public final int versionCode;
    public final int statusCode;

    public ChannelReceiveFileResponse(int versionCode, int statusCode) {
        this.versionCode = versionCode;
        this.statusCode = statusCode;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // beginObjectHeader opens the object and returns a start position, which
        // finishObjectHeader takes once fields 1 and 2 are written.
        int start = AlarmUtils.beginObjectHeader(out);
        AlarmUtils.writeInt(out, 1, this.versionCode);
        AlarmUtils.writeInt(out, 2, this.statusCode);
        AlarmUtils.finishObjectHeader(out, start);
    }
}
