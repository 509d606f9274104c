/*
 * Carries a versionCode and a statusCode as final ints and writes both into a Parcel as tagged
 * fields. CREATOR is the Parcelable.Creator that the platform uses on the receiving side.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import unnamed.AlarmUtils;
import unnamed.CloseChannelResponseCreator;

public class CloseChannelResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new CloseChannelResponseCreator();
    public final int versionCode;
    public final int statusCode;

    public CloseChannelResponse(int versionCode, int statusCode) {
        this.versionCode = versionCode;
        this.statusCode = statusCode;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The header opened here is closed by finishObjectHeader using the saved start position,
        // with fields 1 and 2 written in between.
        int start = AlarmUtils.beginObjectHeader(out);
        AlarmUtils.writeInt(out, 1, this.versionCode);
        AlarmUtils.writeInt(out, 2, this.statusCode);
        AlarmUtils.finishObjectHeader(out, start);
    }
}
