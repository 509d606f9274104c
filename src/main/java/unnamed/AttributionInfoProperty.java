/*
 * Gives AppSearch's Migrator one attribution info to fill in whenever the schema version changes.
 * Each fixed location of a registration goes back through the same upgrade, so nested locations
 * get the info too. Other document kinds pass through unchanged.
 */
package unnamed;

import androidx.appsearch.app.Migrator;

import com.google.android.apps.weather.api.v1.document.LocationDocument;
import com.google.android.apps.weather.api.v1.document.RegistrationDocument;
import com.google.android.libraries.mdi.search.g3appsearch.app.G3AttributionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Migrates the weather documents written before the attribution property existed: on an upgrade a
 * document without an attribution info (and the locations nested in a registration) gets this
 * one; documents that have one, and downgrades, are left as they are.
 */
public final class AttributionInfoProperty extends Migrator {
    private final G3AttributionInfo attributionInfo;

    public AttributionInfoProperty(G3AttributionInfo attributionInfo) {
        this.attributionInfo = attributionInfo;
    }

    @Override
    public final boolean shouldMigrate(int currentVersion, int finalVersion) {
        // Any change in either direction migrates. For example, 1 to 2 and 2 to 1 both migrate,
        // but 2 to 2 does not.
        return currentVersion != finalVersion;
    }

    @Override
    public final Object onUpgrade(int currentVersion, int finalVersion, Object document) {
        if (document instanceof RegistrationDocument) {
            RegistrationDocument registration = (RegistrationDocument) document;
            List locations = new ArrayList();
            for (Object location : registration.fixedLocations) {
                // The recursive call reaches the LocationDocument branch below. A location that
                // already has an info comes back as the same object.
                locations.add(onUpgrade(currentVersion, finalVersion, location));
            }
            // A registration is always rebuilt, even when it keeps its own info, so that its
            // upgraded locations are stored.
            G3AttributionInfo info = registration.attributionInfo != null ? registration.attributionInfo : this.attributionInfo;
            return new RegistrationDocument(registration.namespace, registration.id, registration.createdAt,
                    registration.currentLocationLaunchIntent, locations, registration.fixedLocationLaunchIntent, info);
        }
        if (document instanceof LocationDocument && ((LocationDocument) document).attributionInfo == null) {
            LocationDocument location = (LocationDocument) document;
            return new LocationDocument(location.namespace, location.id, location.createdAt, location.latitude,
                    location.longitude, this.attributionInfo);
        }
        // Any other document, and any location that already carries an info, is returned as it
        // came.
        return document;
    }

    @Override
    public final Object onDowngrade(int currentVersion, int finalVersion, Object document) {
        return document;
    }
}
