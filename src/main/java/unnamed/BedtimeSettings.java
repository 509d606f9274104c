package unnamed;

import android.net.Uri;
import android.util.Pair;

import java.util.Calendar;
import java.util.List;

/**
 * The bedtime settings of the bedtime model (BedtimeModelImpl): the schedule of bedtime and
 * wake-up, their days, the reminder and sleep sound lengths, the onboarding flags kept in the
 * preferences, and the state the model loads at run time (calendar events, activity permission,
 * wellbeing summary). Immutable: each with-method returns a new instance, or this one when the
 * value is unchanged, so a caller can tell "no change" by reference.
 *
 * <p>Bedtime days are the days whose night it is: with a bedtime later in the day than the
 * wake-up (23:00 and 07:00) the bedtime falls on the evening before each of bedtimeWeekdays.
 */
public final class BedtimeSettings {
    public final boolean bedtimeEnabled;
    public final boolean wakeupEnabled;
    public final ScheduleMode state;
    public final int bedtimeHour;
    public final int bedtimeMinute;
    public final int wakeupHour;
    public final int wakeupMinute;
    public final AlarmDays bedtimeWeekdays;
    public final AlarmDays wakeupWeekdays;
    /** Wake-up with a sunrise (pref wakeup_sunrise). */
    public final boolean sunriseEnabled;
    /** Minutes before bedtime that the bedtime reminder starts (pref bedtime_reminder_length). */
    public final int reminderLength;
    /** Minutes the sleep sound plays (pref sleep_sound_length). */
    public final int sleepSoundLength;
    public final Uri sleepSoundUri;
    /** The use across work and personal profiles was confirmed (pref cross_profile_confirmed). */
    public final boolean vibrationEnabled;
    /** Bedtime onboarding is complete (pref onboarding_complete); nothing is scheduled before. */
    public final boolean autoDismiss;
    /** Sleep tracking is on (pref sleep_tracking_enabled): the bedtime activity card. */
    public final boolean sleepTrackingEnabled;
    public final SleepSoundInfo sleepSound;
    /** The sleep sound's playback state (1 none, 2 to 5 shown in its notification). */
    public final int schemaVersion;
    /** The calendar events of the upcoming wake-up's day; null until loaded. */
    public final List<CalendarEvent> calendarFilters;
    /** The activity-recognition permission state; null until queried. */
    public final SleepActivityState permissionState;
    /** The wellbeing summary of the last night; null until loaded. */
    public final String sleepSoundTitle;
    /** The sleep sound's title and subtitle as the wellbeing app names them; null until loaded. */
    public final String sleepSoundName;
    public final String sleepSoundSubtitle;
    /** Wake-up with gradually rising volume. */
    public final boolean gradualVolume;

    public BedtimeSettings(BedtimeSettingsBuilder builder) {
        this.bedtimeEnabled = builder.bedtimeEnabled;
        this.wakeupEnabled = builder.wakeupEnabled;
        this.state = builder.state;
        this.bedtimeHour = builder.bedtimeHour;
        this.bedtimeMinute = builder.bedtimeMinute;
        this.wakeupHour = builder.wakeupHour;
        this.wakeupMinute = builder.wakeupMinute;
        this.bedtimeWeekdays = builder.bedtimeWeekdays;
        this.wakeupWeekdays = builder.wakeupWeekdays;
        this.sunriseEnabled = builder.sunriseEnabled;
        this.reminderLength = builder.reminderLength;
        this.sleepSoundLength = builder.sleepSoundLength;
        this.sleepSoundUri = builder.sleepSoundUri;
        this.vibrationEnabled = builder.vibrationEnabled;
        this.autoDismiss = builder.autoDismiss;
        this.sleepTrackingEnabled = builder.sleepTrackingEnabled;
        this.sleepSound = builder.sleepSound;
        this.schemaVersion = builder.schemaVersion;
        this.calendarFilters = builder.calendarFilters;
        this.permissionState = builder.permissionState;
        this.sleepSoundTitle = builder.sleepSoundTitle;
        this.sleepSoundName = builder.sleepSoundName;
        this.sleepSoundSubtitle = builder.sleepSoundSubtitle;
        this.gradualVolume = builder.gradualVolume;
    }

    /** The bedtime in minutes since midnight. */
    public final int getBedtimeMinutes() {
        return bedtimeHour * 60 + bedtimeMinute;
    }

    /** The wake-up time in minutes since midnight. */
    public final int getWakeupMinutes() {
        return wakeupHour * 60 + wakeupMinute;
    }

    /** Bedtime to wake-up in milliseconds; a bedtime later than the wake-up crosses midnight. */
    public final long getSleepDuration() {
        long bedtime = bedtimeHour * 3600000L + bedtimeMinute * 60000L;
        long wakeup = wakeupHour * 3600000L + wakeupMinute * 60000L;
        long duration = wakeup - bedtime;
        return duration > 0 ? duration : duration + 86400000L;
    }

    /**
     * The next wake-up time after day: today's when less than three hours have passed since it,
     * tomorrow's otherwise. Days of the week are not considered.
     */
    public final Calendar nextWakeup(Calendar day) {
        Calendar wakeup = atTime(day, wakeupHour, wakeupMinute);
        int nowMinutes = day.get(Calendar.HOUR_OF_DAY) * 60 + day.get(Calendar.MINUTE);
        if (nowMinutes >= wakeupHour * 60 + wakeupMinute + 180) {
            wakeup.add(Calendar.DATE, 1);
            wakeup.set(Calendar.HOUR_OF_DAY, wakeupHour);
            wakeup.set(Calendar.MINUTE, wakeupMinute);
        }
        return wakeup;
    }

    /** The next wake-up (see nextWakeup) moved on to the next of wakeupWeekdays. */
    public final Calendar nextSunrise(Calendar day) {
        Calendar wakeup = nextWakeup(day);
        wakeup.add(Calendar.DATE, wakeupWeekdays.daysUntilNext(wakeup.get(Calendar.DAY_OF_WEEK)));
        wakeup.set(Calendar.HOUR_OF_DAY, wakeupHour);
        wakeup.set(Calendar.MINUTE, wakeupMinute);
        return wakeup;
    }

    /** The first bedtime at or after day on an evening of the bedtime days. */
    public final Calendar nextBedtime(Calendar day) {
        AlarmDays evenings = bedtimeWeekdays.rotate(crossesMidnight() ? -1 : 0);
        Calendar bedtime = atTime(day, bedtimeHour, bedtimeMinute);
        for (int i = 0; i < 8; i++) {
            if (bedtime.compareTo(day) >= 0 && evenings.isOn(bedtime.get(Calendar.DAY_OF_WEEK))) {
                return bedtime;
            }
            bedtime.add(Calendar.DATE, 1);
            bedtime.set(Calendar.HOUR_OF_DAY, bedtimeHour);
            bedtime.set(Calendar.MINUTE, bedtimeMinute);
        }
        // No bedtime day is set: the next bedtime time whatever the day.
        Calendar next = atTime(day, bedtimeHour, bedtimeMinute);
        if (next.compareTo(day) < 0) {
            next.add(Calendar.DATE, 1);
        }
        return next;
    }

    /**
     * The bedtime window of the bedtime that starts at the given time: from reminderLength
     * minutes before it to the wake-up that ends the night. A negative reminder length has no
     * window (null).
     */
    public final Pair<Calendar, Calendar> getSunriseWindow(Calendar bedtime) {
        if (reminderLength < 0) {
            return null;
        }
        Calendar start = (Calendar) bedtime.clone();
        start.add(Calendar.MINUTE, -reminderLength);
        Calendar end = (Calendar) bedtime.clone();
        end.add(Calendar.MILLISECOND, (int) getSleepDuration());
        return new Pair<>(start, end);
    }

    private boolean crossesMidnight() {
        return bedtimeHour * 60 + bedtimeMinute > wakeupHour * 60 + wakeupMinute;
    }

    private static Calendar atTime(Calendar day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance(day.getTimeZone());
        calendar.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH),
                hour, minute, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public final BedtimeSettings withBedtimeEnabled(boolean enabled) {
        if (bedtimeEnabled == enabled) {
            return this;
        }
        BedtimeSettingsBuilder builder = new BedtimeSettingsBuilder(this);
        builder.bedtimeEnabled = enabled;
        return new BedtimeSettings(builder);
    }

    public final BedtimeSettings withWakeupEnabled(boolean enabled) {
        if (wakeupEnabled == enabled) {
            return this;
        }
        BedtimeSettingsBuilder builder = new BedtimeSettingsBuilder(this);
        builder.wakeupEnabled = enabled;
        return new BedtimeSettings(builder);
    }

    public final BedtimeSettings withState(ScheduleMode newState) {
        if (state == newState) {
            return this;
        }
        BedtimeSettingsBuilder builder = new BedtimeSettingsBuilder(this);
        builder.state = newState;
        return new BedtimeSettings(builder);
    }

    public final BedtimeSettings withBedtime(int hour, int minute) {
        if (bedtimeHour == hour && bedtimeMinute == minute) {
            return this;
        }
        BedtimeSettingsBuilder builder = new BedtimeSettingsBuilder(this);
        builder.bedtimeHour = hour;
        builder.bedtimeMinute = minute;
        return new BedtimeSettings(builder);
    }

    public final BedtimeSettings withWakeup(int hour, int minute) {
        if (wakeupHour == hour && wakeupMinute == minute) {
            return this;
        }
        BedtimeSettingsBuilder builder = new BedtimeSettingsBuilder(this);
        builder.wakeupHour = hour;
        builder.wakeupMinute = minute;
        return new BedtimeSettings(builder);
    }

    public final BedtimeSettings withBedtimeWeekdays(AlarmDays weekdays) {
        if (bedtimeWeekdays.equals(weekdays)) {
            return this;
        }
        BedtimeSettingsBuilder builder = new BedtimeSettingsBuilder(this);
        builder.bedtimeWeekdays = weekdays;
        return new BedtimeSettings(builder);
    }

    public final BedtimeSettings withWakeupWeekdays(AlarmDays weekdays) {
        if (wakeupWeekdays.equals(weekdays)) {
            return this;
        }
        BedtimeSettingsBuilder builder = new BedtimeSettingsBuilder(this);
        builder.wakeupWeekdays = weekdays;
        return new BedtimeSettings(builder);
    }

    public final BedtimeSettings withSunriseEnabled(boolean enabled) {
        if (sunriseEnabled == enabled) {
            return this;
        }
        BedtimeSettingsBuilder builder = new BedtimeSettingsBuilder(this);
        builder.sunriseEnabled = enabled;
        return new BedtimeSettings(builder);
    }

    public final BedtimeSettings withReminderLength(int minutes) {
        if (reminderLength == minutes) {
            return this;
        }
        BedtimeSettingsBuilder builder = new BedtimeSettingsBuilder(this);
        builder.reminderLength = minutes;
        return new BedtimeSettings(builder);
    }

    public final BedtimeSettings withSleepSoundLength(int minutes) {
        if (sleepSoundLength == minutes) {
            return this;
        }
        BedtimeSettingsBuilder builder = new BedtimeSettingsBuilder(this);
        builder.sleepSoundLength = minutes;
        return new BedtimeSettings(builder);
    }

    /** The chosen sleep sounds (pref sleep_sounds); null clears them. */
    public final BedtimeSettings withSleepSoundUri(Uri uri) {
        if (java.util.Objects.equals(sleepSoundUri, uri)) {
            return this;
        }
        BedtimeSettingsBuilder builder = new BedtimeSettingsBuilder(this);
        builder.sleepSoundUri = uri;
        return new BedtimeSettings(builder);
    }

    public final BedtimeSettings withSleepSound(SleepSoundInfo info) {
        if (sleepSound == info) {
            return this;
        }
        BedtimeSettingsBuilder builder = new BedtimeSettingsBuilder(this);
        builder.sleepSound = info;
        return new BedtimeSettings(builder);
    }

    public final BedtimeSettings withPermissionState(SleepActivityState state) {
        if (permissionState == state) {
            return this;
        }
        BedtimeSettingsBuilder builder = new BedtimeSettingsBuilder(this);
        builder.permissionState = state;
        return new BedtimeSettings(builder);
    }

    public final BedtimeSettings withSleepSoundTitle(String title) {
        if (java.util.Objects.equals(sleepSoundTitle, title)) {
            return this;
        }
        BedtimeSettingsBuilder builder = new BedtimeSettingsBuilder(this);
        builder.sleepSoundTitle = title;
        return new BedtimeSettings(builder);
    }

    public final BedtimeSettings withSleepSoundNames(String name, String subtitle) {
        if (java.util.Objects.equals(sleepSoundName, name)
                && java.util.Objects.equals(sleepSoundSubtitle, subtitle)) {
            return this;
        }
        BedtimeSettingsBuilder builder = new BedtimeSettingsBuilder(this);
        builder.sleepSoundName = name;
        builder.sleepSoundSubtitle = subtitle;
        return new BedtimeSettings(builder);
    }

    public final BedtimeSettings withAutoDismiss(boolean complete) {
        if (autoDismiss == complete) {
            return this;
        }
        BedtimeSettingsBuilder builder = new BedtimeSettingsBuilder(this);
        builder.autoDismiss = complete;
        return new BedtimeSettings(builder);
    }

    @Override
    public final String toString() {
        return "BedtimeSettings{bedtime=" + bedtimeEnabled + " " + bedtimeHour + ":" + bedtimeMinute
                + " " + bedtimeWeekdays + ", wakeup=" + wakeupEnabled + " " + wakeupHour + ":" + wakeupMinute
                + " " + wakeupWeekdays + ", state=" + state + ", onboarded=" + autoDismiss + "}";
    }
}
