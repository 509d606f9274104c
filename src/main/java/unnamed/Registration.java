/*
 * Value class with final fields for a registration id, an optional current-location broadcast
 * intent, a list of fixed locations and an optional fixed-location broadcast intent. equals,
 * hashCode and toString all cover all four fields.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;

import java.util.List;

public final class Registration {
    public final String id;
    public final Intent currentLocationIntent;
    public final List fixedLocations;
    public final Intent fixedLocationIntent;

    public Registration(String id, Intent currentLocationIntent, List fixedLocations, Intent fixedLocationIntent) {
        // id and fixedLocations must be non-null, while either intent may be null.
        Intrinsics.checkNotNullParameter(id, "");
        Intrinsics.checkNotNullParameter(fixedLocations, "fixedLocations");

        this.id = id;
        this.currentLocationIntent = currentLocationIntent;
        this.fixedLocations = fixedLocations;
        this.fixedLocationIntent = fixedLocationIntent;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Registration)) {
            return false;
        }
        Registration other = (Registration) obj;
        if (!Intrinsics.areEqual(this.id, other.id)) {
            return false;
        }
        // Intent does not override equals, so the intents match only when both are null or both
        // refer to the same Intent instance.
        if (!Intrinsics.areEqual(this.currentLocationIntent, other.currentLocationIntent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fixedLocations, other.fixedLocations)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fixedLocationIntent, other.fixedLocationIntent)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A 31-based hash over the fields in declaration order, using 0 for a null intent. With
        // both intents null the result is (id.hashCode()*961 + fixedLocations.hashCode())*31.
        int result = this.id.hashCode() * 31;
        Intent intent = this.currentLocationIntent;
        int result2 = ((result + (intent == null ? 0 : intent.hashCode())) * 31) + this.fixedLocations.hashCode();
        Intent intent2 = this.fixedLocationIntent;
        return (result2 * 31) + (intent2 != null ? intent2.hashCode() : 0);
    }

    @Override
    public String toString() {
        String str = this.id;
        Intent intent = this.currentLocationIntent;
        List list = this.fixedLocations;
        Intent intent2 = this.fixedLocationIntent;
        // Labels the intents currentLocationBroadcastIntent and fixedLocationBroadcastIntent,
        // names that differ from the fields.
        return "Registration(id=" + str + ", currentLocationBroadcastIntent=" + intent + ", fixedLocations=" + list + ", fixedLocationBroadcastIntent=" + intent2 + ")";
    }
}
