/*
 * Holds each bedtime setting in a public mutable field, so a caller can change a few fields and
 * then build new settings. The long constructor takes the stored values and leaves the run-time
 * fields at their defaults. The copy constructor routes the stored values through the long
 * constructor and then fills in the run-time fields from an existing BedtimeSettings, so a copy,
 * change and build round keeps every value it did not touch.
 */
package unnamed;

import android.net.Uri;

import java.util.List;

/**
 * Mutable counterpart of BedtimeSettings: callers set the public fields and pass the builder to
 * new BedtimeSettings. The run-time state (schemaVersion 1, no calendar events, no permission state,
 * no wellbeing summary) starts empty when built from the stored values.
 */
public final class BedtimeSettingsBuilder {
    public boolean bedtimeEnabled;
    public boolean wakeupEnabled;
    public ScheduleMode state;
    public int bedtimeHour;
    public int bedtimeMinute;
    public int wakeupHour;
    public int wakeupMinute;
    public AlarmDays bedtimeWeekdays;
    public AlarmDays wakeupWeekdays;
    public boolean sunriseEnabled;
    public int reminderLength;
    public int sleepSoundLength;
    public Uri sleepSoundUri;
    public boolean vibrationEnabled;
    public boolean autoDismiss;
    public boolean sleepTrackingEnabled;
    public SleepSoundInfo sleepSound;
    /**
     * Starts at 1 for a builder made from stored values; the copy constructor overwrites it with
     * the settings' own version.
     */
    public int schemaVersion = 1;
    public List<CalendarEvent> calendarFilters;
    public SleepActivityState permissionState;
    public String sleepSoundTitle;
    public String sleepSoundName;
    public String sleepSoundSubtitle;
    public boolean gradualVolume;

    /** The stored settings, in the order BedtimeModelImpl reads them from the preferences. */
    public BedtimeSettingsBuilder(boolean bedtimeEnabled, boolean wakeupEnabled, ScheduleMode state,
            int bedtimeHour, int bedtimeMinute, int wakeupHour, int wakeupMinute,
            AlarmDays bedtimeWeekdays, AlarmDays wakeupWeekdays, boolean sunriseEnabled,
            int reminderLength, int sleepSoundLength, Uri sleepSoundUri, boolean crossProfileConfirmed,
            boolean onboardingComplete, boolean sleepTrackingEnabled, SleepSoundInfo sleepSound) {
        this.bedtimeEnabled = bedtimeEnabled;
        this.wakeupEnabled = wakeupEnabled;
        this.state = state;
        this.bedtimeHour = bedtimeHour;
        this.bedtimeMinute = bedtimeMinute;
        this.wakeupHour = wakeupHour;
        this.wakeupMinute = wakeupMinute;
        this.bedtimeWeekdays = bedtimeWeekdays;
        this.wakeupWeekdays = wakeupWeekdays;
        this.sunriseEnabled = sunriseEnabled;
        this.reminderLength = reminderLength;
        this.sleepSoundLength = sleepSoundLength;
        this.sleepSoundUri = sleepSoundUri;
        // By position, the fourteenth parameter fills vibrationEnabled and the fifteenth fills
        // autoDismiss; the copy constructor passes settings.vibrationEnabled and
        // settings.autoDismiss in those same slots, so a copy keeps both values.
        this.vibrationEnabled = crossProfileConfirmed;
        this.autoDismiss = onboardingComplete;
        this.sleepTrackingEnabled = sleepTrackingEnabled;
        this.sleepSound = sleepSound;
    }

    /** A copy of the settings, to change some fields of. */
    public BedtimeSettingsBuilder(BedtimeSettings settings) {
        this(settings.bedtimeEnabled, settings.wakeupEnabled, settings.state, settings.bedtimeHour,
                settings.bedtimeMinute, settings.wakeupHour, settings.wakeupMinute, settings.bedtimeWeekdays,
                settings.wakeupWeekdays, settings.sunriseEnabled, settings.reminderLength,
                settings.sleepSoundLength, settings.sleepSoundUri, settings.vibrationEnabled,
                settings.autoDismiss, settings.sleepTrackingEnabled, settings.sleepSound);
        // The delegated constructor leaves these fields at their defaults; without these
        // assignments a copy would drop back to version 1 with no calendar filters, no permission
        // state, no sound titles and no gradual volume.
        this.schemaVersion = settings.schemaVersion;
        // The list reference is shared with settings, not copied.
        this.calendarFilters = settings.calendarFilters;
        this.permissionState = settings.permissionState;
        this.sleepSoundTitle = settings.sleepSoundTitle;
        this.sleepSoundName = settings.sleepSoundName;
        this.sleepSoundSubtitle = settings.sleepSoundSubtitle;
        this.gradualVolume = settings.gradualVolume;
    }
}
