/*
 * Calls DataModel.refreshAlarms when ringtone-related state changes. The triggers are an alarm
 * state transition with items after it or a ringtone difference among its paired alarms, a change
 * of the bedtime sleep sound, or either ringtone callback. It registers with the bedtime model in
 * its constructor; the remaining callbacks do nothing.
 */
package unnamed;

import android.net.Uri;
import android.util.Pair;

import java.util.Objects;

import java.util.List;
import java.util.TimeZone;

public final class WidgetUpdater implements AlarmEventListener,
        IntervalChangeListener, ClockEventListener {

    public WidgetUpdater(BedtimeModelImpl clockPrefs) {
        // Registering here means bedtime changes reach onPairChanged from construction on.
        clockPrefs.addListener(this);
    }

    @Override
    public final void onAlarmUpdated(AlarmInstanceGroup alarmInstanceGroup) {

    }

    @Override
    public final void onOrderChanged(AlarmOrder alarmOrder) {

    }

    @Override
    public final void onReady() {

    }

    @Override
    public final void onStateChanged(StateTransition stateTransitionPublic) {
        // Any items after the transition refresh at once and skip the pair scan.
        if (!stateTransitionPublic.getAfterItems().isEmpty()) {
            DataModel.INSTANCE.refreshAlarms();
            return;
        }
        // Otherwise each (first, second) pair of Alarm2 values is compared by ringtone URI with
        // Objects.equals, which treats two nulls as equal. The first differing pair refreshes and
        // returns, so a call refreshes at most once. For example, pairs (a, a) then (b, null)
        // refresh on the second pair.
        for (Pair pairPublic : (List<Pair>) stateTransitionPublic.getBeforeWarnings()) {
            if (!Objects.equals(((Alarm2) pairPublic.first).getRingtoneUri(), ((Alarm2) pairPublic.second).getRingtoneUri())) {
                DataModel.INSTANCE.refreshAlarms();
                return;
            }
        }
    }

    @Override
    public final void onLoaded() {

    }

    @Override
    public final void onCleared() {

    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onStop() {

    }

    @Override
    public final void onScrolled() {

    }

    @Override
    public final void onPageSelected() {

    }

    @Override
    public final void onStyleChanged(ClockStyle clockStyle) {

    }

    @Override
    public final void onStyleUpdated(ClockStyle clockStyle) {

    }

    @Override
    public final void onTick() {

    }

    @Override
    public final void onTimeZoneChanged(TimeZone timeZone) {

    }

    @Override
    public final void onDetached() {

    }

    @Override
    public final void onFlagChanged(boolean flag) {

    }

    @Override
    public final void onPairChanged(BedtimeSettings bedtime, BedtimeSettings bedtime2) {
        // Compares the sleep sound URIs by reference, so two distinct but equal Uri objects still
        // cause a refresh.
        if (bedtime.sleepSoundUri != bedtime2.sleepSoundUri) {
            DataModel.INSTANCE.refreshAlarms();
        }
    }

    @Override
    public final void onSettingsChanged() {

    }

    @Override
    public final void onAlarmRingtoneChanged(Uri uri) {
        // Refreshes on every call; the uri argument is not read.
        DataModel.INSTANCE.refreshAlarms();
    }

    @Override
    public final void onRingtoneChanged(Uri uri) {
        DataModel.INSTANCE.refreshAlarms();
    }

    @Override
    public final void onButtonActionChanged(AlarmButtonAction alarmButtonAction) {

    }

    @Override
    public final void onRefreshStarted() {

    }
}
