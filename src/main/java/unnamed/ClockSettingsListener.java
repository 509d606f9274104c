package unnamed;

import android.net.Uri;

import java.util.TimeZone;

/**
 * Listener that acts only on time zone changes; every other callback does nothing.
 */
final class ClockSettingsListener implements ClockEventListener {
    final SharedHolder settings;
    final CityManager owner;

    public ClockSettingsListener(CityManager cityManager, SharedHolder sharedUpdater) {
        this.settings = sharedUpdater;
        // getClass() throws NullPointerException for a null manager, so owner is never null.
        cityManager.getClass();
        this.owner = cityManager;
    }

    @Override
    public final void onSaved() {
    }

    @Override
    public final void onRefresh() {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onAttach() {
    }

    @Override
    public final void onDetach() {
    }

    @Override
    public final void onEnabledChanged(boolean z) {
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final void onBehaviorChanged(AlarmButtonAction newBehavior) {
    }

    @Override
    public final void onRingtoneChanged(Uri newRingtoneUri) {
    }

    @Override
    public final void onCleared() {
    }

    @Override
    public final void onStyleChanged(ClockStyle newClockStyle) {
    }

    // A time zone change invalidates the cached home city.
    @Override
    public final void onTimeZoneChanged(TimeZone timeZone) {
        // The home city is cleared on every time zone change, even when listeners are not
        // notified.
        owner.homeCity = null;
        if (settings.canReadHomeTimeZone()) {
            owner.notifyListeners();
        }
    }

    @Override
    public final void onPreviewStyleChanged(ClockStyle newClockStyle) {
    }

    @Override
    public final void onPreviewRingtoneChanged(Uri newRingtoneUri) {
    }

    @Override
    public final void onOrderChanged(AlarmOrder newOrder) {
    }
}
