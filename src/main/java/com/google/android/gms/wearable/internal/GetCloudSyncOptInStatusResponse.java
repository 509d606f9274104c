/*
 * An immutable response with two ints and two booleans, serialized by writeToParcel as four tagged
 * fields. Keeping both optedIn and optInSet lets a reader tell an unset choice apart from an
 * explicit false. CREATOR is the Parcelable.Creator the platform uses to rebuild it.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import unnamed.AlarmUtils;
import unnamed.GetCloudSyncOptInStatusResponseCreator;

public class GetCloudSyncOptInStatusResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new GetCloudSyncOptInStatusResponseCreator();
    public final int versionCode;
    public final int statusCode;
    public final boolean optedIn;
    public final boolean optInSet;

    public GetCloudSyncOptInStatusResponse(int versionCode, int statusCode, boolean optedIn, boolean optInSet) {
        this.versionCode = versionCode;
        this.statusCode = statusCode;
        this.optedIn = optedIn;
        this.optInSet = optInSet;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // All four fields go between beginObjectHeader and finishObjectHeader: ids 1 and 2 hold
        // the ints, 3 and 4 the booleans, and the returned start position closes the header.
        int start = AlarmUtils.beginObjectHeader(parcel);
        AlarmUtils.writeInt(parcel, 1, this.versionCode);
        AlarmUtils.writeInt(parcel, 2, this.statusCode);
        AlarmUtils.writeBoolean(parcel, 3, this.optedIn);
        AlarmUtils.writeBoolean(parcel, 4, this.optInSet);
        AlarmUtils.finishObjectHeader(parcel, start);
    }
}
