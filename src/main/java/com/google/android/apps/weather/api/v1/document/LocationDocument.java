/*
 * Holds one immutable location record: namespace, id, creation time, latitude, longitude and
 * optional attribution. equals compares every field, hashCode folds the same six fields in the
 * same order, and toString prints them all. Documents with equal fields therefore act as the same
 * map key.
 */
package com.google.android.apps.weather.api.v1.document;

import com.google.android.libraries.mdi.search.g3appsearch.app.G3AttributionInfo;

import kotlin.jvm.internal.Intrinsics;
import unnamed.Utils;

public final class LocationDocument {
    public final String namespace;
    public final String id;
    public final long createdAt;
    public final double latitude;
    public final double longitude;
    public final G3AttributionInfo attributionInfo;

    public LocationDocument(String namespace, String id, long createdAt, double latitude, double longitude, G3AttributionInfo attributionInfo) {
        this.namespace = namespace;
        this.id = id;
        this.createdAt = createdAt;
        this.latitude = latitude;
        this.longitude = longitude;
        this.attributionInfo = attributionInfo;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof LocationDocument)) {
            return false;
        }

        LocationDocument o = (LocationDocument) other;
        // Intrinsics.areEqual is null-safe, so two null values count as equal.
        if (!Intrinsics.areEqual(this.namespace, o.namespace)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.id, o.id)) {
            return false;
        }
        if (this.createdAt != o.createdAt) {
            return false;
        }
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==.
        if (Double.compare(this.latitude, o.latitude) != 0) {
            return false;
        }
        if (Double.compare(this.longitude, o.longitude) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.attributionInfo, o.attributionInfo)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies the running value by 31 and adds the next field, from namespace
        // through attributionInfo. namespace and id are dereferenced here, so both must be
        // non-null, while a null attributionInfo adds 0.
        return (Utils.hashDouble(this.longitude) + ((Utils.hashDouble(this.latitude) + ((Long.hashCode(this.createdAt) + ((this.id.hashCode() + (this.namespace.hashCode() * 31)) * 31)) * 31)) * 31)) * 31 + (this.attributionInfo == null ? 0 : this.attributionInfo.hashCode());
    }

    @Override
    public final String toString() {
        return "LocationDocument(namespace=" + this.namespace + ", id=" + this.id + ", createdAt=" + this.createdAt + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", g3AttributionInfo=" + this.attributionInfo + ")";
    }
}
