/*
 * Wraps a DataHolder so its rows are read as DataEvent objects, while the buffer also serves as a
 * Result. The constructor fixes the status, and zzn routes each row and column to zzE, which
 * builds a fresh zzw over the same holder.
 */
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.data.zzf;
import com.google.android.gms.wearable.internal.zzw;

public class DataEventBuffer extends zzf implements Result {
    private final Status zzKF;

    public DataEventBuffer(DataHolder dataHolder) {
        super(dataHolder);
        // The status is captured once here, so every later getStatus call returns this same
        // object.
        this.zzKF = new Status(dataHolder.getStatusCode());
    }

    @Override // com.google.android.gms.common.api.Result
    public Status getStatus() {
        return this.zzKF;
    }

    protected DataEvent zzE(int row, int column) {
        return new zzw(this.mDataHolder, row, column);
    }

    @Override // com.google.android.gms.common.data.zzf
    protected String zzmI() {
        return "path";
    }

    @Override // com.google.android.gms.common.data.zzf
    protected Object zzn(int row, int column) {
        return zzE(row, column);
    }
}
