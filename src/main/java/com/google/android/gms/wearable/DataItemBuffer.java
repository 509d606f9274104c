/*
 * Exposes the rows of a DataHolder as DataItem objects and is the Result type that the
 * getDataItems calls deliver. The holder's status code becomes a Status when the buffer is built,
 * and zzn delegates to zzF, which creates a new zzac on the shared holder each time it is called.
 */
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.data.zzf;
import com.google.android.gms.wearable.internal.zzac;

public class DataItemBuffer extends zzf implements Result {
    private final Status zzKF;

    public DataItemBuffer(DataHolder dataHolder) {
        super(dataHolder);
        this.zzKF = new Status(dataHolder.getStatusCode());
    }

    @Override // com.google.android.gms.common.api.Result
    public Status getStatus() {
        return this.zzKF;
    }

    protected DataItem zzF(int row, int column) {
        return new zzac(this.mDataHolder, row, column);
    }

    @Override // com.google.android.gms.common.data.zzf
    protected String zzmI() {
        return "path";
    }

    @Override // com.google.android.gms.common.data.zzf
    protected Object zzn(int row, int column) {
        return zzF(row, column);
    }
}
