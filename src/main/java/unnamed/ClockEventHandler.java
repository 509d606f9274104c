/*
 * Receives clock-setting and alarm callbacks for a WorldClockFragment and acts on four of them.
 * The two refresh calls restyle the fragment's digital and analog clocks and re-sync its list,
 * while time-zone changes and time ticks re-run initContextWrapper. Every other callback has an
 * empty body, so those events are ignored. All the work reads the host fragment's fields directly,
 * so the fragment must already have its adapter when a refresh arrives.
 */
package unnamed;

import android.net.Uri;

import com.android.deskclock.widget.AutoSizingTextClock;
import com.android.deskclock.widget.AnalogClock;

import java.util.Objects;

import java.util.TimeZone;

final class ClockEventHandler implements ClockEventListener {

    final WorldClockFragment host;

    public ClockEventHandler(WorldClockFragment host) {
        // The host must be non-null because every active callback dereferences it without a check.
        this.host = Objects.requireNonNull(host);
    }

    @Override
    public final void onAutoSnoozeChanged(boolean newAutoSnooze) {
        // Do nothing
    }

    @Override
    public final void onStop() {
        // Do nothing
    }

    @Override
    public final void onBehaviorChanged(AlarmButtonAction newBehavior) {
        // Do nothing
    }

    @Override
    public final void onRingtoneUriChanged(Uri newRingtoneUri) {
        // Do nothing
    }

    @Override
    public final void onStart() {
        // Do nothing
    }

    @Override
    public final void refreshClockLayout(ClockStyle clockStyle) {
        WorldClockFragment worldClockFragment = host;
        AutoSizingTextClock autoSizingTextClock = worldClockFragment.digitalClock;
        // Style changes run only when both clock views exist; the scroll and the adapter refresh
        // below happen even when they do not.
        if (autoSizingTextClock != null) {
            AnalogClock analogClock = worldClockFragment.analogClock;
            if (analogClock != null) {
                // Unlike refreshClockView, this first toggles between the two clock views and only
                // then updates their style.
                ClockUtils.toggleClockViews(autoSizingTextClock, analogClock);
                ClockUtils.updateClockStyle(worldClockFragment.digitalClock, worldClockFragment.analogClock);
            }
        }
        // The list is moved to the current city, and then every row is rebound with
        // notifyDataSetChanged rather than a targeted update.
        worldClockFragment.scrollToCurrentCity();
        worldClockFragment.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onTimeZoneChanged(TimeZone newTimeZone) {
        host.initContextWrapper();
    }

    @Override
    public final void onClockStyleChanged(ClockStyle newClockStyle) {
        // Do nothing
    }

    @Override
    public final void onRingtoneChanged(Uri newRingtoneUri) {
        // Do nothing
    }

    @Override
    public final void onOrderChanged(AlarmOrder newOrder) {
        // Do nothing
    }

    @Override
    public final void onPause() {
        // Do nothing
    }

    @Override
    public final void onResume() {
        // Do nothing
    }

    @Override
    public final void refreshClockView() {
        WorldClockFragment worldClockFragment = host;
        AutoSizingTextClock autoSizingTextClock = worldClockFragment.digitalClock;
        if (autoSizingTextClock != null) {
            AnalogClock analogClock = worldClockFragment.analogClock;
            if (analogClock != null) {
                ClockUtils.updateClockStyle(autoSizingTextClock, analogClock);
            }
        }
        worldClockFragment.scrollToCurrentCity();
        worldClockFragment.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onDismiss() {
        // Do nothing
    }

    @Override
    public final void onTimeTick() {
        // Each tick re-runs the same initContextWrapper call as a time-zone change.
        host.initContextWrapper();
    }

    @Override
    public final void onAlarmSet() {

    }

    @Override
    public final void onAlarmCleared() {

    }

    @Override
    public final void onAlarmSnoozed() {

    }

    @Override
    public final void onAlarmDismissed() {

    }
}
