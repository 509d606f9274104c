/*
 * Converts the value types used by calendar calls to and from Bundles and Parcels, picking a
 * branch by the type name in TypeInfo. The names handled are void, CalendarEvent, List (carried
 * inside a ParcelableList), long, int and Boolean, and any other name throws
 * IllegalArgumentException. The serializer is itself Parcelable but holds no state to write.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class CalendarValueSerializer implements BundleSerializer {
    @Override
    public final Object readFromBundle(Bundle bundle, String str, TypeInfo type) {
        // The class loader is set before reading so that Parcelable values such as CalendarEvent
        // and ParcelableList can be unmarshalled.
        bundle.setClassLoader(BundleSerializer.class.getClassLoader());
        String name = type.name;
        if ("java.lang.Void".equals(name)) {
            return null;
        }
        if ("com.android.deskclock.bedtime.calendar.data.CalendarEvent".equals(name)) {
            return (CalendarEvent) bundle.getParcelable(str);
        }
        if ("java.util.List".equals(name)) {
            // Returns the unwrapped items, not the ParcelableList carrier.
            return ((ParcelableList) bundle.getParcelable(str)).items;
        }
        // When the key is absent, primitive Bundle reads fall back to 0 or false.
        if ("long".equals(name)) {
            return Long.valueOf(bundle.getLong(str));
        }
        if ("int".equals(name)) {
            return Integer.valueOf(bundle.getInt(str));
        }
        if ("java.lang.Boolean".equals(name)) {
            return Boolean.valueOf(bundle.getBoolean(str));
        }
        throw new IllegalArgumentException(CommonUtils.join3(name, "Type ", " cannot be read from Bundle"));
    }

    @Override
    public final Object readFromParcel(Parcel parcel, TypeInfo type) {
        String name = type.name;
        if ("java.lang.Void".equals(name)) {
            return null;
        }
        if ("com.android.deskclock.bedtime.calendar.data.CalendarEvent".equals(name)) {
            return (CalendarEvent) parcel.readParcelable(BundleSerializer.class.getClassLoader());
        }
        if ("java.util.List".equals(name)) {
            return ((ParcelableList) parcel.readParcelable(BundleSerializer.class.getClassLoader())).items;
        }
        if ("long".equals(name)) {
            return Long.valueOf(parcel.readLong());
        }
        if ("int".equals(name)) {
            return Integer.valueOf(parcel.readInt());
        }
        if ("java.lang.Boolean".equals(name)) {
            // A Boolean travels as an int: 1 reads as true and any other value as false, matching
            // writeValue.
            return Boolean.valueOf(parcel.readInt() == 1);
        }
        throw new IllegalArgumentException(CommonUtils.join3(name, "Type ", " cannot be read from Parcel"));
    }

    @Override
    public final void writeValue(Parcel parcel, Object value, TypeInfo type, int i) {
        String name = type.name;
        if ("java.lang.Void".equals(name)) {
            return;
        }
        if ("com.android.deskclock.bedtime.calendar.data.CalendarEvent".equals(name)) {
            parcel.writeParcelable((CalendarEvent) value, i);
        } else if ("java.util.List".equals(name)) {
            // The list is wrapped together with this serializer and its TypeInfo, and readers take
            // the wrapper's items field.
            parcel.writeParcelable(new ParcelableList<>(this, type, (List) value), i);
        } else if ("java.lang.Boolean".equals(name)) {
            parcel.writeInt(((Boolean) value).booleanValue() ? 1 : 0);
        } else {
            throw new IllegalArgumentException(CommonUtils.join3(name, "Type ", " cannot be written to Parcel"));
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * There are no fields to write, so parceling the serializer stores nothing.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
    }

    public static final Parcelable.Creator<CalendarValueSerializer> CREATOR = new ValueCreator(16);
}
