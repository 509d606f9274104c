/*
 * Reduces several kinds of change to a single AppController.notifySettingsChanged call. It fires
 * when any alarm is removed, when a changed alarm's ringtone URI differs before and after, when
 * the bedtime sleep sound differs, and unconditionally for plain settings and ringtone changes.
 */
package unnamed;

import android.net.Uri;
import android.util.Pair;

import java.util.Objects;

public final class ScheduleChangeListener extends AlarmUpdateListener implements
        AlarmListener, SleepSettingsListener {

    public ScheduleChangeListener() {
        AppController.INSTANCE.addAlarmListener(this);
        AppController.INSTANCE.addSleepSettingsListener(this);
        AppController.INSTANCE.addScheduleListener(this);
    }

    @Override
    public void onAlarmsLoaded(AlarmSnapshot snapshot) {
    }

    @Override
    public void onAlarmChanged(AlarmSnapshotDiff diff) {
        if (!diff.getRemovedAlarms().isEmpty()) {
            AppController.INSTANCE.notifySettingsChanged();
            return;
        }

        // Stops at the first changed pair whose ringtone differs, so at most one notification goes
        // out per diff. Objects.equals treats two null URIs as equal.
        for (Pair<Alarm, Alarm> change : diff.getChangedAlarms()) {
            if (!Objects.equals(change.first.getRingtoneUri(), change.second.getRingtoneUri())) {
                AppController.INSTANCE.notifySettingsChanged();
                return;
            }
        }
    }

    @Override
    public void onSettingsChanged(Bedtime oldBedtime, Bedtime newBedtime) {
        if (oldBedtime.sleepSound != newBedtime.sleepSound) {
            AppController.INSTANCE.notifySettingsChanged();
        }
    }

    @Override
    public void onSettingsChanged() {
        AppController.INSTANCE.notifySettingsChanged();
    }

    @Override
    public void onRingtoneChanged(Uri ringtoneUri) {
        AppController.INSTANCE.notifySettingsChanged();
    }
}
