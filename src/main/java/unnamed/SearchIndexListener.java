package unnamed;

import android.net.Uri;

import java.util.TimeZone;

/**
 * The clock events the search index follows besides the alarm, timer and stopwatch model
 * listeners (AppSearchController): alarm and timer state changes, the timer ringtone, clock
 * settings, time, zone and locale changes, and the alarm and timer lists being reloaded or reset.
 */
public interface SearchIndexListener {
    void onAlarmDismissed();

    void onAlarmFired();

    void onAlarmOrderChanged(AlarmOrder newOrder);

    void onAlarmSnoozed();

    /** The timer ringtone changed; every timer document carries it. */
    void onAlarmUriChanged(Uri newAlarmUri);

    void onAutoSyncChanged(boolean newAutoSync);

    void onBehaviorChanged(AlarmButtonAction newBehavior);

    void onClockStyleSelected(ClockStyle newClockStyle);

    void onLocaleChanged();

    void onRingtoneChanged(Uri newRingtoneUri);

    void onStopwatchStarted();

    void onStopwatchStopped();

    void onTimeChanged();

    void onTimeZoneChanged(TimeZone newTimeZone);

    void onTimerPaused();

    void onTimerStarted();

    /** The alarm list was loaded again. */
    void onTimersChanged();

    /** The timers were reset. */
    void onAlarmsReset();
}
