/*
 * Holds one immutable registration record: namespace, id, creation time, a launch intent string
 * for the current location, a list of fixed locations with its own launch intent string, and
 * optional attribution. equals compares all seven fields. hashCode combines them in the same order
 * with multiplier 31, so equal documents hash alike.
 */
package com.google.android.apps.weather.api.v1.document;

import com.google.android.libraries.mdi.search.g3appsearch.app.G3AttributionInfo;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RegistrationDocument {
    public final String namespace;
    public final String id;
    public final long createdAt;
    public final String currentLocationLaunchIntent;
    /**
     * Raw List; equality relies on the list's own equals, which under the List contract compares
     * elements in order.
     */
    public final List fixedLocations;
    public final String fixedLocationLaunchIntent;
    public final G3AttributionInfo attributionInfo;

    public RegistrationDocument(String namespace, String id, long createdAt, String currentLocationLaunchIntent, List fixedLocations, String fixedLocationLaunchIntent, G3AttributionInfo attributionInfo) {
        this.namespace = namespace;
        this.id = id;
        this.createdAt = createdAt;
        this.currentLocationLaunchIntent = currentLocationLaunchIntent;
        this.fixedLocations = fixedLocations;
        this.fixedLocationLaunchIntent = fixedLocationLaunchIntent;
        this.attributionInfo = attributionInfo;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof RegistrationDocument)) {
            return false;
        }

        RegistrationDocument o = (RegistrationDocument) other;
        if (!Intrinsics.areEqual(this.namespace, o.namespace)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.id, o.id)) {
            return false;
        }
        if (this.createdAt != o.createdAt) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currentLocationLaunchIntent, o.currentLocationLaunchIntent)) {
            return false;
        }
        // A reordered fixedLocations list makes two documents unequal.
        if (!Intrinsics.areEqual(this.fixedLocations, o.fixedLocations)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fixedLocationLaunchIntent, o.fixedLocationLaunchIntent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.attributionInfo, o.attributionInfo)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        int result;
        int result2;
        int result3;
        // namespace, id and fixedLocations are dereferenced, so they must be non-null here, while
        // both launch intents and attributionInfo may be null and contribute 0.
        result = this.namespace.hashCode();
        result = result * 31 + this.id.hashCode();
        result2 = Long.hashCode(this.createdAt);
        result3 = this.currentLocationLaunchIntent == null ? 0 : this.currentLocationLaunchIntent.hashCode();
        // Worked through, the result is ((((((namespace*31 + id)*31 + createdAt)*31 +
        // currentIntent)*31 + fixedLocations)*31 + fixedIntent)*31 + attribution, in int
        // arithmetic that wraps on overflow.
        result = ((result * 31 + result2) * 31 + result3) * 31 + this.fixedLocations.hashCode();
        result3 = this.fixedLocationLaunchIntent == null ? 0 : this.fixedLocationLaunchIntent.hashCode();
        return (result * 31 + result3) * 31 + (this.attributionInfo != null ? this.attributionInfo.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Labels attributionInfo as g3AttributionInfo in the output.
        return "RegistrationDocument(namespace=" + this.namespace + ", id=" + this.id + ", createdAt=" + this.createdAt + ", currentLocationLaunchIntent=" + this.currentLocationLaunchIntent + ", fixedLocations=" + this.fixedLocations + ", fixedLocationLaunchIntent=" + this.fixedLocationLaunchIntent + ", g3AttributionInfo=" + this.attributionInfo + ")";
    }

}
