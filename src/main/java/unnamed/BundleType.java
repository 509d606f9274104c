/*
 * Names the type of a value that a cross-profile call carries: a class name, or a primitive name
 * such as "long", and for a generic type such as java.util.List the types of its arguments. A
 * codec (BundleReader) picks its conversion by the name; a list's items are converted by its first
 * argument type. It is parcelable so that a list wrapper (ValueList) can carry it with the items.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class BundleType implements Parcelable {
    public final String typeName;
    public final BundleType[] typeArguments;

    private BundleType(String typeName, BundleType[] typeArguments) {
        this.typeName = typeName;
        this.typeArguments = typeArguments;
    }

    public static BundleType of(String typeName, BundleType... typeArguments) {
        return new BundleType(typeName, typeArguments);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(typeName);
        dest.writeInt(typeArguments.length);
        for (BundleType argument : typeArguments) {
            argument.writeToParcel(dest, flags);
        }
    }

    private static BundleType readFrom(Parcel source) {
        String typeName = source.readString();
        BundleType[] typeArguments = new BundleType[source.readInt()];
        for (int i = 0; i < typeArguments.length; i++) {
            typeArguments[i] = readFrom(source);
        }
        return new BundleType(typeName, typeArguments);
    }

    public static final Parcelable.Creator<BundleType> CREATOR = new Parcelable.Creator<BundleType>() {
        @Override
        public BundleType createFromParcel(Parcel source) {
            return readFrom(source);
        }

        @Override
        public BundleType[] newArray(int size) {
            return new BundleType[size];
        }
    };
}
