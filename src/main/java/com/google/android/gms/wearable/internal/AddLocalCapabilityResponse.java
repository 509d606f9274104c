/*
 * An immutable parcelable response that holds a versionCode and a statusCode and writes them out
 * as two tagged int fields. CREATOR is the Parcelable.Creator that the platform looks up when it
 * rebuilds instances from a parcel.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import unnamed.AddLocalCapabilityResponseCreator;
import unnamed.AlarmUtils;

public class AddLocalCapabilityResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new AddLocalCapabilityResponseCreator();
    public final int versionCode;
    public final int statusCode;

    public AddLocalCapabilityResponse(int versionCode, int statusCode) {
        this.versionCode = versionCode;
        this.statusCode = statusCode;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The start position returned here must go back to finishObjectHeader once the fields are
        // written; ids 1 and 2 tag the two ints.
        int start = AlarmUtils.beginObjectHeader(parcel);
        AlarmUtils.writeInt(parcel, 1, this.versionCode);
        AlarmUtils.writeInt(parcel, 2, this.statusCode);
        AlarmUtils.finishObjectHeader(parcel, start);
    }
}
