/*
 * A two-int parcelable: versionCode and statusCode are set once in the constructor and written out
 * by writeToParcel. CREATOR is the Parcelable.Creator the platform uses to recreate instances.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import unnamed.AlarmUtils;
import unnamed.ChannelSendFileResponseCreator;

public class ChannelSendFileResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new ChannelSendFileResponseCreator();
    public final int versionCode;
    public final int statusCode;

    public ChannelSendFileResponse(int versionCode, int statusCode) {
        this.versionCode = versionCode;
        this.statusCode = statusCode;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The two fields must sit between beginObjectHeader and finishObjectHeader, which takes
        // back the start position; ids 1 and 2 label them.
        int start = AlarmUtils.beginObjectHeader(out);
        AlarmUtils.writeInt(out, 1, this.versionCode);
        AlarmUtils.writeInt(out, 2, this.statusCode);
        AlarmUtils.finishObjectHeader(out, start);
    }
}
