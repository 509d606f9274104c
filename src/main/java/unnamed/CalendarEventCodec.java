/*
 * Converts calendar values to and from `Bundle` and `Parcel`, choosing the format by the class
 * name held in `ValueType`. It reads Void, `CalendarEvent`, Boolean, List, long and int. It writes
 * only Void, `CalendarEvent`, Boolean and List; any other type throws `IllegalArgumentException`.
 * The codec itself is an empty `Parcelable`: it writes nothing and its constructors ignore their
 * arguments.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class CalendarEventCodec implements ValueCodec {
    @Override
    public final Object readFromBundle(Bundle bundle, String key, ValueType type) {
        // Sets the class loader so that `CalendarEvent` and `ValueList` parcelables can be
        // unmarshalled from the bundle.
        bundle.setClassLoader(ValueCodec.class.getClassLoader());
        if (Void.class.getName().equals(type.className)) {
            return null;
        }
        if ("com.android.deskclock.data.CalendarEvent".equals(type.className)) {
            return (CalendarEvent) bundle.getParcelable(key);
        }
        if (Boolean.class.getName().equals(type.className)) {
            return bundle.getBoolean(key);
        }
        // Lists travel wrapped in a `ValueList` parcelable, and only the inner `values` is
        // returned.
        if (List.class.getName().equals(type.className)) {
            ValueList valueList = bundle.getParcelable(key);
            return valueList.values;
        }
        // `Long.TYPE.getName()` is the primitive name "long", which matches the type the command
        // handler asks for.
        if (Long.TYPE.getName().equals(type.className)) {
            return bundle.getLong(key);
        }
        if (Integer.TYPE.getName().equals(type.className)) {
            return bundle.getInt(key);
        }
        String str = type.className;
        // `String.valueOf` turns a null class name into "null". The 32 added to the capacity is
        // the length of the fixed text, "Type " plus " cannot be read from Bundle".
        int length = String.valueOf(str).length();
        throw new IllegalArgumentException(new StringBuilder(length + 32).append("Type ").append(str)
                .append(" cannot be read from Bundle").toString());
    }

    @Override
    public final Object readFromParcel(Parcel parcel, ValueType type) {
        if (Void.class.getName().equals(type.className)) {
            return null;
        }
        if ("com.android.deskclock.data.CalendarEvent".equals(type.className)) {
            return (CalendarEvent) parcel.readParcelable(ValueCodec.class.getClassLoader());
        }
        if (Boolean.class.getName().equals(type.className)) {
            // Booleans are stored as an int, so only 1 reads as true and any other value as false.
            return parcel.readInt() == 1;
        }
        if (List.class.getName().equals(type.className)) {
            ValueList valueList = parcel.readParcelable(ValueCodec.class.getClassLoader());
            return valueList.values;
        }
        if (Long.TYPE.getName().equals(type.className)) {
            return parcel.readLong();
        }
        if (Integer.TYPE.getName().equals(type.className)) {
            return parcel.readInt();
        }
        String str = type.className;
        int length = String.valueOf(str).length();
        throw new IllegalArgumentException(new StringBuilder(length + 32).append("Type ").append(str)
                .append(" cannot be read from Parcel").toString());
    }

    @Override
    public final void writeValue(Parcel parcel, Object obj, ValueType type, int flags) {
        if (Void.class.getName().equals(type.className)) {
            return;
        }
        if ("com.android.deskclock.data.CalendarEvent".equals(type.className)) {
            parcel.writeParcelable((CalendarEvent) obj, flags);
            return;
        }
        if (Boolean.class.getName().equals(type.className)) {
            parcel.writeInt(((Boolean) obj).booleanValue() ? 1 : 0);
            return;
        }
        if (List.class.getName().equals(type.className)) {
            // Wraps the list in a `ValueList` together with this codec and the type, so that its
            // elements can be encoded in turn.
            parcel.writeParcelable(ValueList.of(this, type, (List) obj), flags);
            return;
        }
        String str = type.className;
        // Here the fixed text is 33 characters long, so the capacity grows by 33.
        throw new IllegalArgumentException(new StringBuilder(String.valueOf(str).length() + 33).append("Type ").append(str)
                .append(" cannot be written to Parcel").toString());
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
    }

    public CalendarEventCodec() {
    }

    public CalendarEventCodec(byte[] bytes) {
    }

    public static final Parcelable.Creator<CalendarEventCodec> CREATOR =
            (Parcelable.Creator<CalendarEventCodec>) (Parcelable.Creator) new ParcelableCreator(9);
}
