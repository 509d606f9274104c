package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.collect.ImmutableSet;

/**
 * Rebuilds the alarm date picker's day decoration from its parcel (DayDecoration writes only its
 * weekday set; the drawables are made again in initialize).
 */
public final class DecorationCreator implements Parcelable.Creator<DayDecoration> {

    /** The decorator kind; 1 is the alarm date picker's DayDecoration, the one kind built here. */
    private final int kind;

    public DecorationCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final DayDecoration createFromParcel(Parcel source) {
        return new DayDecoration((ImmutableSet) source.readSerializable());
    }

    @Override
    public final DayDecoration[] newArray(int size) {
        return new DayDecoration[size];
    }
}
