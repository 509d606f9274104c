/*
 * Stateless account identifier for a signed-out state, with a shared INSTANCE. It has no fields,
 * so equality, hashing and parceling carry no data.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class Zwieback implements AccountIdentifier {
    public static final Zwieback INSTANCE = new Zwieback(0);

    private Zwieback() {
    }

    /**
     * Rebuilds instances from a Parcel, and must read the single int that writeToParcel writes.
     */
    public static final Parcelable.Creator<Zwieback> CREATOR = new SwitchingCreator(15);

    @Override
    public String getIdentifier() {
        // YouTubeVisitor returns the same string, so only equals, by class, tells the two apart.
        return "signed_out";
    }

    @Override
    public boolean isValid() {
        return RegistrationDefaults.isValid(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Zwieback)) return false;
        // Any instance counts as equal, since the public int constructor can create instances
        // besides INSTANCE.
        return true;
    }

    @Override
    public int hashCode() {
        return -1004849924;
    }

    @Override
    public String toString() {
        return "Zwieback";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // Writes the int 1 as the only content, and the creator must read it back.
        dest.writeInt(1);
    }

    /**
     * Ignores its argument. INSTANCE is made through this constructor.
     */
    public Zwieback(int i) {
    }
}
