/*
 * Account identifier that holds one account name, which serves as its identifier, its equality key
 * and its whole parceled form.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class Gaia implements AccountIdentifier {
    public final String accountName;

    /**
     * Rebuilds instances from a Parcel and must read back the single string that writeToParcel
     * writes.
     */
    public static final Parcelable.Creator<Gaia> CREATOR = new SwitchingCreator(13);

    public Gaia(String accountName) {
        // Rejects null, so hashCode can call accountName.hashCode() directly.
        Intrinsics.checkNotNullParameter(accountName, "accountName");
        this.accountName = accountName;
    }

    public String getIdentifier() {
        return this.accountName;
    }

    public boolean isValid() {
        return RegistrationDefaults.isValid(this);
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Gaia)) return false;
        Gaia that = (Gaia) other;
        // Two separate instances with the same name are equal and give the same hash.
        return Intrinsics.areEqual(this.accountName, that.accountName);
    }

    public int hashCode() {
        return this.accountName.hashCode();
    }

    public String toString() {
        return "Gaia(accountName=" + this.accountName + ")";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // The only data written, so a change here must be matched in the creator.
        dest.writeString(this.accountName);
    }
}
