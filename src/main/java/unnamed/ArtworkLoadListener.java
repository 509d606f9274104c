/*
 * Icon callback for one music artwork load; it updates the controller's ringtone state only while
 * it is still the controller's musicListener, and then clears that listener.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Applies the loaded music artwork to the ringtone state while this is still the current listener.
 */
final class ArtworkLoadListener implements IconCallback {
    final OperativeAlarmController alarmState;
    public ArtworkLoadListener(OperativeAlarmController operativeAlarmController) {
        this.alarmState = operativeAlarmController;
        Logs.trace("Loading music artwork");
    }

    @Override
    public final void onLoadStarted() {
        // The identity check ignores callbacks from a load that a newer listener has replaced.
        if (this.alarmState.musicListener == this) {
            OperativeAlarmController.LOGGER.debug("Music artwork load failed");
            // This callback is handled as a failure, so the artwork becomes null.
            this.alarmState.applyRingtoneState(this.alarmState.ringtoneState.withArtwork(null));
            OperativeAlarmController.clearMusicListener(this.alarmState);
        }
    }

    @Override
    public final void onIconLoaded(Drawable drawable) {
        if (this.alarmState.musicListener == this) {
            // An alpha of 51 out of 255 draws the artwork at 20% opacity.
            drawable.setAlpha(51);
            this.alarmState.applyRingtoneState(this.alarmState.ringtoneState.withArtwork(drawable));
            OperativeAlarmController.clearMusicListener(this.alarmState);
        }
    }
}
