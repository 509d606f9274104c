/*
 * Carries a list across profiles: it parcels the codec, the list's type and the items, each item
 * written and read by the codec with the list's first type argument.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class ValueList implements Parcelable {
    private final BundleReader codec;
    private final BundleType type;
    public final List values;

    private ValueList(BundleReader codec, BundleType type, List values) {
        this.codec = codec;
        this.type = type;
        this.values = values;
    }

    public static ValueList of(BundleReader codec, BundleType type, List values) {
        return new ValueList(codec, type, values);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The codec and type are written first because the reader needs both before it can read
        // any item. createFromParcel reads the fields back in this same order, so the two methods
        // must change together.
        dest.writeParcelable(codec, flags);
        dest.writeParcelable(type, flags);
        // The list's type must have at least one type argument. typeArguments[0] is the element
        // type handed to the codec for every item.
        BundleType itemType = type.typeArguments[0];
        // The count comes before the items so that the reader knows how many to read. An empty
        // list writes zero and reads back empty.
        dest.writeInt(values.size());
        for (Object value : values) {
            codec.write(dest, value, itemType, flags);
        }
    }

    public static final Parcelable.Creator<ValueList> CREATOR = new Parcelable.Creator<ValueList>() {
        @Override
        public ValueList createFromParcel(Parcel source) {
            // Reads in the order writeToParcel wrote: codec, type, count, then items. This class's
            // own loader resolves the codec and type classes.
            BundleReader codec = source.readParcelable(ValueList.class.getClassLoader());
            BundleType type = source.readParcelable(ValueList.class.getClassLoader());
            BundleType itemType = type.typeArguments[0];
            int size = source.readInt();
            List values = new ArrayList(size);
            for (int i = 0; i < size; i++) {
                values.add(codec.read(source, itemType));
            }
            return new ValueList(codec, type, values);
        }

        @Override
        public ValueList[] newArray(int size) {
            return new ValueList[size];
        }
    };
}
