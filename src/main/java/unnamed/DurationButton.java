/*
 * Immutable value that holds a button's resource id, duration label, spoken description and the
 * PendingIntent it fires. Equality, hashing and text form all use these four fields.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import android.app.PendingIntent;

final class DurationButton {
    public final int resId;
    public final String durationText;
    public final String durationContentDescription;
    public final PendingIntent pendingIntent;

    /**
     * The three reference arguments are checked first, so a null throws before any field is set;
     * resId may be any int.
     */
    public DurationButton(int n, String durationText, String durationContentDescription, PendingIntent pendingIntent) {
        Intrinsics.checkNotNullParameter(durationText, "durationText");
        Intrinsics.checkNotNullParameter(durationContentDescription, "durationContentDescription");
        Intrinsics.checkNotNullParameter(pendingIntent, "pendingIntent");
        this.resId = n;
        this.durationText = durationText;
        this.durationContentDescription = durationContentDescription;
        this.pendingIntent = pendingIntent;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof DurationButton)) {
            return false;
        }
        // resId is compared first, then the two strings, and the PendingIntent last.
        object = (DurationButton)object;
        if (this.resId != ((DurationButton)object).resId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.durationText, ((DurationButton)object).durationText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.durationContentDescription, ((DurationButton)object).durationContentDescription)) {
            return false;
        }
        return Intrinsics.areEqual(this.pendingIntent, ((DurationButton)object).pendingIntent);
    }

    public final int hashCode() {
        // Folds the fields in order with multiplier 31; for example, resId 1 with every other hash
        // 0 gives 1·31·31·31 = 29791. Equal objects hash equally because equals compares the same
        // four fields.
        return ((this.resId * 31 + this.durationText.hashCode()) * 31 + this.durationContentDescription.hashCode()) * 31 + this.pendingIntent.hashCode();
    }

    public final String toString() {
        int n = this.resId;
        String string2 = this.durationText;
        String string3 = this.durationContentDescription;
        PendingIntent pendingIntent = this.pendingIntent;
        // Gives text such as DurationButton(resId=5, durationText=5 min,
        // durationContentDescription=5 minutes, pendingIntent=...).
        StringBuilder stringBuilder = new StringBuilder("DurationButton(resId=");
        stringBuilder.append(n);
        stringBuilder.append(", durationText=");
        stringBuilder.append(string2);
        stringBuilder.append(", durationContentDescription=");
        stringBuilder.append(string3);
        stringBuilder.append(", pendingIntent=");
        stringBuilder.append(pendingIntent);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
