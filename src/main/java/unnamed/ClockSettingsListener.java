/*
 * Listens for clock setting events on behalf of a CityManager. When the home time zone changes, it
 * drops the manager's cached home city. It then asks the manager to notify its listeners, but only
 * if the SharedHolder reports that the home time zone can be read.
 */
package unnamed;

import android.net.Uri;

import java.util.TimeZone;

/**
 * Settings listener that acts only on home time zone changes; the other methods do nothing.
 */
final class ClockSettingsListener implements ClockEventListener {
    final SharedHolder settings;
    final CityManager owner;

    public ClockSettingsListener(CityManager cityManager, SharedHolder sharedUpdater) {
        this.settings = sharedUpdater;
        // Called only so that a null cityManager throws NullPointerException here, which means
        // owner is never null once construction succeeds.
        cityManager.getClass();
        this.owner = cityManager;
    }

    public final void onSaved() {
    }

    public final void onRefresh() {
    }

    public final void onStart() {
    }

    public final void onStop() {
    }

    public final void onPause() {
    }

    public final void onResume() {
    }

    public final void onDestroy() {
    }

    public final void onAttach() {
    }

    public final void onDetach() {
    }

    public final void onEnabledChanged(boolean z) {
    }

    public final void onReset() {
    }

    public final void onBehaviorChanged(AlarmButtonAction newBehavior) {
    }

    public final void onRingtoneChanged(Uri newRingtoneUri) {
    }

    public final void onCleared() {
    }

    public final void onStyleChanged(ClockStyle newClockStyle) {
    }

    // A home time zone change invalidates the cached home city.
    @Override
    public final void onHomeTimeZoneChanged(TimeZone timeZone) {
        // Cleared before the check below, so the cached home city is dropped even when no
        // notification follows.
        owner.homeCity = null;
        // When the home time zone cannot be read, listeners are not told, and they see the cleared
        // city only on their next read of the manager.
        if (settings.canReadHomeTimeZone()) {
            owner.notifyListeners();
        }
    }

    public final void onPreviewStyleChanged(ClockStyle newClockStyle) {
    }

    public final void onPreviewRingtoneChanged(Uri newRingtoneUri) {
    }

    public final void onOrderChanged(AlarmOrder newOrder) {
    }
}
