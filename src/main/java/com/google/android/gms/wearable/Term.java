/*
 * Holds six read-only values: version, value, matched flag, label, type and length. writeToParcel
 * writes all six into one parcel object, giving each field a fixed numeric id.
 */
package com.google.android.gms.wearable;

import android.os.Parcel;

import com.google.android.gms.common.internal.ReflectedParcelable;

import unnamed.BaseParcelable;
import unnamed.ParcelCreator;
import unnamed.ParcelWriter;

public class Term extends BaseParcelable implements ReflectedParcelable {
    /**
     * The CREATOR is a ParcelCreator picked by the number 11. The order in which writeToParcel
     * writes the ids is the format this creator has to read back.
     */
    public static final Creator<Term> CREATOR = new ParcelCreator(11);
    public final boolean matched;
    public final int version;
    public final String label;
    public final String value;
    public final String type;
    public final int length;

    public Term(int version, String value, boolean matched, String label, String type, int length) {
        this.version = version;
        this.label = label;
        this.matched = matched;
        this.value = value;
        this.type = type;
        this.length = length;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Fields are written under ids 1 to 6 inside one object header.
        int pos = ParcelWriter.beginObject(out);
        // The ids follow the constructor's parameter order (version, value, matched, label, type,
        // length), not the order the fields are declared in. Changing any id changes the parcel
        // format.
        ParcelWriter.writeInt(out, 1, this.version);
        ParcelWriter.writeString(out, 2, this.value);
        ParcelWriter.writeBoolean(out, 3, this.matched);
        ParcelWriter.writeString(out, 4, this.label);
        ParcelWriter.writeString(out, 5, this.type);
        ParcelWriter.writeInt(out, 6, this.length);
        ParcelWriter.finishObject(out, pos);
    }
}
