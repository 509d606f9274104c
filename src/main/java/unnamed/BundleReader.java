/*
 * The codec of a cross-profile connection: it converts call arguments and results between Java
 * values and Parcel or Bundle storage, choosing the conversion by the BundleType's name. It is
 * parcelable so that a list wrapper (ValueList) can carry the codec that converts its items.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public interface BundleReader extends Parcelable {
    Object read(Parcel parcel, BundleType type);

    Object read(Bundle bundle, String key, BundleType type);

    void write(Parcel parcel, Object value, BundleType type, int flags);

    void write(Bundle bundle, String key, Object value, BundleType type);
}
