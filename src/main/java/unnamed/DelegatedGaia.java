/*
 * Account identifier that wraps one id string. It is compared and hashed by that string and
 * travels between processes as a Parcel that holds only the string.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class DelegatedGaia implements AccountIdentifier {
    /**
     * Never null, because the constructor rejects null, so equals and hashCode need no null
     * handling.
     */
    public final String obfuscatedGaiaId;

    /**
     * Rebuilds instances from a Parcel, and what it reads must mirror writeToParcel, which writes
     * one string.
     */
    public static final Parcelable.Creator<DelegatedGaia> CREATOR = new SwitchingCreator(11);

    public DelegatedGaia(String obfuscatedGaiaId) {
        Intrinsics.checkNotNullParameter(obfuscatedGaiaId, "obfuscatedGaiaId");
        this.obfuscatedGaiaId = obfuscatedGaiaId;
    }

    public String getIdentifier() {
        return this.obfuscatedGaiaId;
    }

    public boolean isValid() {
        // Validity comes from the shared RegistrationDefaults check, not from logic in this class.
        return RegistrationDefaults.isValid(this);
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DelegatedGaia)) return false;
        DelegatedGaia that = (DelegatedGaia) other;
        return Intrinsics.areEqual(this.obfuscatedGaiaId, that.obfuscatedGaiaId);
    }

    public int hashCode() {
        return this.obfuscatedGaiaId.hashCode();
    }

    public String toString() {
        return "DelegatedGaia(obfuscatedGaiaId=" + this.obfuscatedGaiaId + ")";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // This is the only field written, so any added field must also be read by the creator in
        // the same order.
        dest.writeString(this.obfuscatedGaiaId);
    }
}
