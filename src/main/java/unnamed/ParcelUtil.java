/*
 * Each reader passes a parcel and a field header on to SafeParcelReader, and each writer passes a
 * parcel, a field id and a value to SafeParcelWriter. Many readers exist twice, once with a
 * descriptive name and once as a one-letter alias that only calls it. An object is read by calling
 * readObjectHeader for its end, then getFieldId on each field header, a typed read or
 * skipUnknownField for each field, and ensureAtEnd last; it is written by calling i, the typed
 * writes, then j with the value i returned.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The safe-parcel reading and writing calls of the response and creator classes, under the names
 * those classes use. Every field is framed by the play-services SafeParcelReader and
 * SafeParcelWriter, so what one side writes the other side (and Play services) can read.
 */
public final class ParcelUtil {
    private ParcelUtil() {
    }

    public static <T> T requireNonNull(T value) {
        return Objects.requireNonNull(value);
    }

    // Reading: object header, field headers, values.

    public static int readObjectHeader(Parcel parcel) {
        // Returns the data position at which the object's fields end; loop while dataPosition is
        // below it, then pass it to ensureAtEnd.
        return SafeParcelReader.validateObjectHeader(parcel);
    }

    public static int J(Parcel parcel) {
        return readObjectHeader(parcel);
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        // Fails when the position is not exactly at end, so a reader that stops early or overruns
        // a field is caught.
        SafeParcelReader.ensureAtEnd(parcel, end);
    }

    public static void R(Parcel parcel, int end) {
        ensureAtEnd(parcel, end);
    }

    public static int getFieldId(int header) {
        // The header int holds both the field id and a length; only the id comes back.
        return SafeParcelReader.getFieldId(header);
    }

    public static int F(int header) {
        return getFieldId(header);
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        // Moves past a field's value without reading it, using the length in its header, so
        // readers can ignore ids they do not know.
        SafeParcelReader.skipUnknownField(parcel, header);
    }

    public static void S(Parcel parcel, int header) {
        skipUnknownField(parcel, header);
    }

    public static int readInt(Parcel parcel, int header) {
        return SafeParcelReader.readInt(parcel, header);
    }

    public static int H(Parcel parcel, int header) {
        return readInt(parcel, header);
    }

    public static long readLong(Parcel parcel, int header) {
        return SafeParcelReader.readLong(parcel, header);
    }

    public static long K(Parcel parcel, int header) {
        return readLong(parcel, header);
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        return SafeParcelReader.readBoolean(parcel, header);
    }

    public static boolean T(Parcel parcel, int header) {
        return readBoolean(parcel, header);
    }

    public static double readDouble(Parcel parcel, int header) {
        return SafeParcelReader.readDouble(parcel, header);
    }

    public static IBinder readIBinder(Parcel parcel, int header) {
        return SafeParcelReader.readIBinder(parcel, header);
    }

    public static String createString(Parcel parcel, int header) {
        return SafeParcelReader.createString(parcel, header);
    }

    public static String O(Parcel parcel, int header) {
        return createString(parcel, header);
    }

    public static String[] createStringArray(Parcel parcel, int header) {
        return SafeParcelReader.createStringArray(parcel, header);
    }

    public static ArrayList<String> createStringList(Parcel parcel, int header) {
        return SafeParcelReader.createStringList(parcel, header);
    }

    public static byte[] createByteArray(Parcel parcel, int header) {
        return SafeParcelReader.createByteArray(parcel, header);
    }

    public static byte[] U(Parcel parcel, int header) {
        return createByteArray(parcel, header);
    }

    public static byte[][] createByteArrayArray(Parcel parcel, int header) {
        return SafeParcelReader.createByteArrayArray(parcel, header);
    }

    public static int[] createIntArray(Parcel parcel, int header) {
        return SafeParcelReader.createIntArray(parcel, header);
    }

    public static <T extends Parcelable> T createParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        // The creator builds the nested object, as ParcelFileDescriptor.CREATOR does for type 16
        // in ParcelCreatorFactory.
        return SafeParcelReader.createParcelable(parcel, header, creator);
    }

    public static <T extends Parcelable> T N(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return createParcelable(parcel, header, creator);
    }

    public static <T> T[] createTypedArray(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createTypedArray(parcel, header, creator);
    }

    public static <T> T[] W(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return createTypedArray(parcel, header, creator);
    }

    public static <T> ArrayList<T> createTypedList(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createTypedList(parcel, header, creator);
    }

    public static <T> ArrayList<T> Q(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return createTypedList(parcel, header, creator);
    }

    // Writing: i opens the object header, j closes it; null values are left out (not written).

    public static int i(Parcel parcel) {
        // Returns the start position that j needs; the object's length is filled in only when j
        // runs, so j must come after every field is written.
        return SafeParcelWriter.beginObjectHeader(parcel);
    }

    public static void j(Parcel parcel, int start) {
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public static void p(Parcel parcel, int id, int value) {
        // The id is the field number the reader matches, e.g. 2 for the status that
        // ParcelCreatorFactory reads.
        SafeParcelWriter.writeInt(parcel, id, value);
    }

    public static void k(Parcel parcel, int id, boolean value) {
        SafeParcelWriter.writeBoolean(parcel, id, value);
    }

    public static void x(Parcel parcel, int id, String value) {
        // With a null string left out, the reading side never sees the field and keeps whatever
        // default it started with, such as null text in ParcelCreatorFactory.
        SafeParcelWriter.writeString(parcel, id, value, false);
    }

    public static void w(Parcel parcel, int id, Parcelable value, int flags) {
        SafeParcelWriter.writeParcelable(parcel, id, value, flags, false);
    }

    public static <T extends Parcelable> void A(Parcel parcel, int id, T[] values, int flags) {
        SafeParcelWriter.writeTypedArray(parcel, id, values, flags, false);
    }

    public static <T extends Parcelable> void B(Parcel parcel, int id, List<T> values) {
        SafeParcelWriter.writeTypedList(parcel, id, values, false);
    }
}
