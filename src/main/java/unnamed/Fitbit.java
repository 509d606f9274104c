/*
 * Account identifier built from an encoded string and a long. getIdentifier exposes only the
 * string, while equality, hashing and parceling use both fields.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class Fitbit implements AccountIdentifier {
    public final String fitbitEncodedId;
    /**
     * Left out of getIdentifier, so two instances can share an identifier yet be unequal when
     * these longs differ.
     */
    public final long fitbitDecodedId;

    public static final Parcelable.Creator<Fitbit> CREATOR = new SwitchingCreator(12);

    public Fitbit(String fitbitEncodedId, long fitbitDecodedId) {
        Intrinsics.checkNotNullParameter(fitbitEncodedId, "fitbitEncodedId");
        this.fitbitEncodedId = fitbitEncodedId;
        this.fitbitDecodedId = fitbitDecodedId;
    }

    public String getIdentifier() {
        // Returns only the string, so callers keyed on the identifier cannot tell apart instances
        // that differ only in the long.
        return this.fitbitEncodedId;
    }

    public boolean isValid() {
        return RegistrationDefaults.isValid(this);
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Fitbit)) return false;
        Fitbit that = (Fitbit) other;
        if (!Intrinsics.areEqual(this.fitbitEncodedId, that.fitbitEncodedId)) return false;
        // Both fields must match, so ("a", 1) and ("a", 2) are unequal.
        return this.fitbitDecodedId == that.fitbitDecodedId;
    }

    public int hashCode() {
        int h = this.fitbitEncodedId.hashCode();
        // Combines both fields to match the two-field equals: the string's hash times 31, plus
        // CommonUtils.hashLong of the long.
        return h * 31 + CommonUtils.hashLong(this.fitbitDecodedId);
    }

    public String toString() {
        return "Fitbit(fitbitEncodedId=" + this.fitbitEncodedId
                + ", fitbitDecodedId=" + this.fitbitDecodedId + ")";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // The string goes first and the long second, and the creator must read them back in that
        // same order.
        dest.writeString(this.fitbitEncodedId);
        dest.writeLong(this.fitbitDecodedId);
    }
}
