/*
 * Turns change notifications from the alarm, timer, city, bedtime, promo and settings sources into
 * backup requests. The constructor registers this object with every source, so creating it starts
 * the listening. Each callback decides whether the change touches backed-up fields and, if so,
 * calls requestBackup. That forwards to BackupManager.dataChanged unless restoring is set. Alarm
 * and timer diffs request at most once each: an addition or removal wins outright; otherwise the
 * first modified item with a compared field changed triggers it.
 */
package unnamed;

import android.app.backup.BackupManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import java.util.List;
import java.util.Objects;

/**
 * Listens for changes to backed-up data and instructs the BackupManager to queue
 * up a backup.
 */
public final class BackupController extends AlarmUpdateListener implements AlarmListener, CityListener, TimerListener, PromoEntry, BedtimeListener {
    private final BackupManager backupManager;
    /**
     * Set through AppContainer.setRestoring. While true, requestBackup drops every request, so
     * writes made during a restore do not queue another backup.
     */
    public boolean restoring;

    public BackupController(Context context) {
        backupManager = new BackupManager(context);

        AppSettings.INSTANCE.addCityListener(this);
        AppSettings.INSTANCE.addAlarmListener(this);
        AppSettings settings = AppSettings.INSTANCE;
        ThreadUtils.assertMainThread();
        // This registration adds straight to the settings model's listener list rather than
        // through an AppSettings method, and the main-thread check runs just before it.
        settings.models.settingsModel.listeners.add(this);
        AppSettings.INSTANCE.addTimerListener(this);
        AppSettings.INSTANCE.addBedtimeListener(this);
        AppSettings.INSTANCE.addPromoEntryListener(this);
    }

    @Override
    public void onAlarmSnapshotLoaded(AlarmSnapshot snapshot) {}

    @Override
    public void onAlarmChanged(AlarmSnapshotDiff diff) {
        // An added or removed alarm requests a backup without looking at the modified alarms.
        if (!diff.getAddedAlarms().isEmpty()) {
            requestBackup();
        } else if (!diff.getRemovedAlarms().isEmpty()) {
            requestBackup();
        } else {
            // A modified pair that differs in none of the compared fields is skipped. The first
            // pair that differs requests one backup and the loop stops, since one dataChanged call
            // covers the whole diff.
            for (Pair<?, ?> oldAndNew : diff.getModifiedAlarms()) {
                final DialogHost oldAlarm = (DialogHost) oldAndNew.first;
                final DialogHost newAlarm = (DialogHost) oldAndNew.second;
                if (oldAlarm.enabled != newAlarm.enabled
                        || oldAlarm.hour != newAlarm.hour
                        || oldAlarm.minutes != newAlarm.minutes
                        || oldAlarm.vibrate != newAlarm.vibrate
                        || oldAlarm.deleteAfterUse != newAlarm.deleteAfterUse
                        || !oldAlarm.daysOfWeek.equals(newAlarm.daysOfWeek)
                        || !TextUtils.equals(oldAlarm.label, newAlarm.label)
                        || !Objects.equals(oldAlarm.getAlert(), newAlarm.getAlert())) {
                    requestBackup();
                    break;
                }
            }
        }
    }

    @Override
    public void onSilenceAfterChanged() {}

    @Override
    public void onVolumeChanged(int volume) {
        requestBackup();
    }

    @Override
    public void onPreferencesChanged() {
        requestBackup();
    }

    @Override
    public void onSettingsChanged(Bedtime oldSettings, Bedtime newSettings) {
        // Only these stored bedtime choices count; a change to any other Bedtime field, such as
        // the play state, requests nothing.
        if (oldSettings.bedtimeEnabled != newSettings.bedtimeEnabled
                || oldSettings.bedtimeDays != newSettings.bedtimeDays
                || oldSettings.getBedtimeMinutes() != newSettings.getBedtimeMinutes()
                || oldSettings.wakeupEnabled != newSettings.wakeupEnabled
                || oldSettings.wakeupDays != newSettings.wakeupDays
                || oldSettings.getWakeupMinutes() != newSettings.getWakeupMinutes()
                || oldSettings.sleepSound != newSettings.sleepSound
                || oldSettings.grayscale != newSettings.grayscale
                || oldSettings.doNotDisturb != newSettings.doNotDisturb
                || oldSettings.reminder != newSettings.reminder
                || oldSettings.wakeupVibrate != newSettings.wakeupVibrate) {
            requestBackup();
        }
    }

    @Override
    public void onFlipActionChanged() {
        requestBackup();
    }

    @Override
    public void onCrescendoDurationChanged() {
        requestBackup();
    }

    @Override
    public void onShakeActionChanged() {
        requestBackup();
    }

    @Override
    public void onTimerVibrateChanged() {
        requestBackup();
    }

    @Override
    public void onTimeFormatChanged() {
        requestBackup();
    }

    @Override
    public void onRingtoneChanged(Uri uri) {
        requestBackup();
    }

    @Override
    public void onVolumeButtonActionChanged() {
        requestBackup();
    }

    @Override
    public void onTimerCrescendoChanged() {
        requestBackup();
    }

    @Override
    public void onScreensaverStyleChanged() {
        requestBackup();
    }

    @Override
    public void onClockStyleChanged() {
        requestBackup();
    }

    @Override
    public void onWeekStartChanged() {
        requestBackup();
    }

    @Override
    public void onScreensaverSecondsChanged() {
        requestBackup();
    }

    @Override
    public void onSnoozeLengthChanged() {
        requestBackup();
    }

    @Override
    public void onTimerRingtoneChanged() {
        requestBackup();
    }

    @Override
    public void onHomeTimeZoneChanged() {
        requestBackup();
    }

    @Override
    public void onDisplaySecondsChanged() {
        requestBackup();
    }

    @Override
    public void onAutoHomeClockChanged() {
        requestBackup();
    }

    @Override
    public void onCitySetChanged(List<City> cities) {
        requestBackup();
    }

    /**
     * dataChanged only tells the backup service that data should be backed up later, so repeated
     * calls before a backup runs are harmless.
     */
    private void requestBackup() {
        if (!restoring) {
            backupManager.dataChanged();
        }
    }

    @Override
    public void onTimerChanged(TimerChange timerChange) {
        if (!timerChange.getAddedTimers().isEmpty()) {
            requestBackup();
        } else if (!timerChange.getRemovedTimers().isEmpty()) {
            requestBackup();
        } else {
            // Running state is not compared: only a change in length, label or delete-after-use
            // requests a backup, and the first such timer ends the scan.
            for (Pair<?, ?> oldAndNew : timerChange.getUpdatedTimers()) {
                final Timer oldTimer = (Timer) oldAndNew.first;
                final Timer newTimer = (Timer) oldAndNew.second;
                if (oldTimer.length != newTimer.length
                        || !TextUtils.equals(oldTimer.label, newTimer.label)
                        || oldTimer.deleteAfterUse != newTimer.deleteAfterUse) {
                    requestBackup();
                    break;
                }
            }
        }
    }
}
