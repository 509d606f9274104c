/*
 * Rewrites the bedtime settings from a fixed set of values captured at construction. run() reads
 * the current settings from the model, passes them through a chain of with* calls that sets each
 * captured value, and hands the result to applySettings.
 */
package unnamed;

import android.net.Uri;

public final class ClockSettingsUpdater implements Runnable {
    public final BedtimeModelImpl clockStyle;

    /**
     * Both request flags take effect only when enabled is true; enabled on its own also drives
     * auto dismiss.
     */
    public final boolean bedtimeRequested;
    public final boolean enabled;

    public final boolean wakeupRequested;

    /**
     * Hours and minutes go straight to withBedtime and withWakeup; this class does no range check.
     */
    public final int bedtimeHour;
    public final int bedtimeMinute;
    public final int wakeupHour;
    public final int wakeupMinute;

    public final AlarmDays primaryFont;
    public final AlarmDays secondaryFont;

    public final int alarmOrder;

    public final boolean sunriseEnabled;

    public final int limit;

    public final Uri ringtoneUri;

    public ClockSettingsUpdater(BedtimeModelImpl clockStyle, boolean bedtimeRequested, boolean enabled,
                                boolean wakeupRequested, int bedtimeHour, int bedtimeMinute, int wakeupHour,
                                int wakeupMinute, AlarmDays primaryFont, AlarmDays secondaryFont,
                                int alarmOrder, boolean sunriseEnabled, int limit, Uri ringtoneUri) {
        this.clockStyle = clockStyle;
        this.bedtimeRequested = bedtimeRequested;
        this.enabled = enabled;
        this.wakeupRequested = wakeupRequested;
        this.bedtimeHour = bedtimeHour;
        this.bedtimeMinute = bedtimeMinute;
        this.wakeupHour = wakeupHour;
        this.wakeupMinute = wakeupMinute;
        this.primaryFont = primaryFont;
        this.secondaryFont = secondaryFont;
        this.alarmOrder = alarmOrder;
        this.sunriseEnabled = sunriseEnabled;
        this.limit = limit;
        this.ringtoneUri = ringtoneUri;
    }

    @Override
    public final void run() {
        boolean enabled = this.enabled;
        BedtimeModelImpl clockStyle = this.clockStyle;
        // The starting point for the chain is read when run executes, not when the task is built,
        // so it reflects changes made in between.
        BedtimeSettings settings = clockStyle.getSettings();

        boolean wakeupEnabled = false;
        boolean bedtimeRequested = this.bedtimeRequested;
        // Example: bedtimeRequested true with enabled false gives bedtimeEnabled false, and with
        // enabled true gives true; the wakeup flag below follows the same rule.
        boolean bedtimeEnabled = bedtimeRequested && enabled;
        boolean wakeupRequested = this.wakeupRequested;
        BedtimeSettings settings2 = settings.withBedtimeEnabled(bedtimeEnabled);
        if (wakeupRequested && enabled) {
            wakeupEnabled = true;
        }

        Uri ringtoneUri = this.ringtoneUri;
        int limit = this.limit;
        boolean sunriseEnabled = this.sunriseEnabled;
        int alarmOrder = this.alarmOrder;
        AlarmDays secondaryFont = this.secondaryFont;
        AlarmDays primaryFont = this.primaryFont;
        int wakeupMinute = this.wakeupMinute;
        int wakeupHour = this.wakeupHour;
        int bedtimeMinute = this.bedtimeMinute;
        int bedtimeHour = this.bedtimeHour;

        // Mapping as used: primaryFont sets bedtime weekdays, secondaryFont wakeup weekdays,
        // alarmOrder the reminder length, limit the sleep sound length and ringtoneUri the sleep
        // sound. enabled also sets auto dismiss.
        BedtimeSettings applied = settings2.withWakeupEnabled(wakeupEnabled)
                .withBedtime(bedtimeHour, bedtimeMinute)
                .withWakeup(wakeupHour, wakeupMinute)
                .withBedtimeWeekdays(primaryFont)
                .withWakeupWeekdays(secondaryFont)
                .withReminderLength(alarmOrder)
                .withSunriseEnabled(sunriseEnabled)
                .withSleepSoundLength(limit)
                .withSleepSoundUri(ringtoneUri)
                .withAutoDismiss(enabled);

        // Called once with the fully built settings, so the model gets one update rather than one
        // per field.
        clockStyle.applySettings(applied);
    }
}
