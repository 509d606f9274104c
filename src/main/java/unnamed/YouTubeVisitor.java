/*
 * Stateless account identifier for a signed-out visitor, with a shared INSTANCE. It has no fields,
 * so equality, hashing and parceling carry no data.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class YouTubeVisitor implements AccountIdentifier {
    public static final YouTubeVisitor INSTANCE = new YouTubeVisitor(0);

    private YouTubeVisitor() {
    }

    /**
     * Rebuilds instances from a Parcel, and must read the single int that writeToParcel writes.
     */
    public static final Parcelable.Creator<YouTubeVisitor> CREATOR = new SwitchingCreator(14);

    @Override
    public String getIdentifier() {
        // Zwieback returns the same string, so the identifier alone cannot tell the two apart,
        // although equals can, by class.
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
        if (!(other instanceof YouTubeVisitor)) return false;
        // Any instance counts as equal, which matters because the public int constructor can
        // create instances besides INSTANCE.
        return true;
    }

    @Override
    public int hashCode() {
        return -436297177;
    }

    @Override
    public String toString() {
        return "YouTubeVisitor";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // Writes the int 1 as the only content, and the creator must read it to keep the parcel
        // aligned.
        dest.writeInt(1);
    }

    /**
     * Ignores its argument. INSTANCE is made through this constructor.
     */
    public YouTubeVisitor(int i) {
    }
}
