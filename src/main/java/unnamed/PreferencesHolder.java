package unnamed;

import android.content.SharedPreferences;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The settings' data access (settings/data/impl/SettingsDAO): the settings screen's preferences
 * write the values under their keys in store, and the models read them back here.
 */
public final class PreferencesHolder {
    public static final Logger2 logger = Logger2.create("com/android/deskclock/settings/data/impl/SettingsDAO");

    public final SharedPreferences store;

    public PreferencesHolder(SharedPreferences store) {
        this.store = store;
    }

    /** The style under "clock_style", stored lower-case ("analog", "digital"); digital when unset. */
    public final ClockStyle getClockStyle() {
        return getClockStyle("clock_style");
    }

    /** The screensaver's own clock style, under "screensaver_clock_style". */
    public final ClockStyle getScreensaverClockStyle() {
        return getClockStyle("screensaver_clock_style");
    }

    private ClockStyle getClockStyle(String key) {
        String value = this.store.getString(key, null);
        if (value == null) {
            return ClockStyle.DIGITAL;
        }
        try {
            return ClockStyle.fromName(value.toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            logger.atWarning().withCause(e).log("Unknown clock style %s under %s", value, key);
            return ClockStyle.DIGITAL;
        }
    }

    /**
     * The look for the time of day at nowMillis, read in the home time zone: day from 06:00 up to
     * 18:00, night otherwise (the app's split between day and evening backgrounds).
     */
    public final DayPeriod getTimeOfDayStyle(long nowMillis) {
        Calendar calendar = Calendar.getInstance(getHomeTimeZone(TimeZone.getDefault()));
        calendar.setTimeInMillis(nowMillis);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        return hour >= 6 && hour < 18 ? DayPeriod.DAY : DayPeriod.NIGHT;
    }

    /** Night mode dims the screensaver to a dark red clock; off when unset. */
    public final boolean isScreensaverNightMode() {
        return this.store.getBoolean("screensaver_night_mode", false);
    }

    /** True once the user picked a week start in the app; locale changes then keep their hands off it. */
    public final boolean isWeekStartChangedInApp() {
        return this.store.getBoolean("week_start_in_app_changed", false);
    }

    /** The zone stored under "home_time_zone", or defaultZone when none (or an unknown id) is stored. */
    public final TimeZone getHomeTimeZone(TimeZone defaultZone) {
        String id = this.store.getString("home_time_zone", null);
        if (id == null) {
            return defaultZone;
        }
        TimeZone zone = TimeZone.getTimeZone(id);
        // getTimeZone answers GMT for an id it doesn't know.
        if (!zone.getID().equals(id)) {
            return defaultZone;
        }
        return zone;
    }

    /** Stores the zone under "home_time_zone". */
    public final void setHomeTimeZone(TimeZone zone) {
        this.store.edit().putString("home_time_zone", zone.getID()).apply();
    }

    /**
     * Marks (or clears) a restored home zone that differs from the device's home zone; the tab
     * screen tells the user about it once and clears the mark.
     */
    public final void setRestoreHomeTzMismatch(boolean mismatch) {
        this.store.edit().putBoolean("restore_home_tz_mismatch", mismatch).apply();
    }

    /**
     * The first day of the week as a weekday order: the one picked in the app once the user
     * changed it there, else the locale's first day. Days other than Saturday, Sunday, Monday and
     * Friday are logged and give a Monday start.
     */
    public final AlarmOrder getWeekdayOrder() {
        String localeFirstDay = String.valueOf(Calendar.getInstance().getFirstDayOfWeek());
        int firstDay = Integer.parseInt(isWeekStartChangedInApp()
                ? this.store.getString("week_start", localeFirstDay) : localeFirstDay);
        switch (firstDay) {
            case Calendar.SUNDAY:
                return AlarmOrder.SUN_TO_SAT;
            case Calendar.MONDAY:
                return AlarmOrder.MON_TO_SUN;
            case Calendar.FRIDAY:
                return AlarmOrder.FRI_TO_THU;
            case Calendar.SATURDAY:
                return AlarmOrder.SAT_TO_FRI;
            default:
                logger.atSevere().log("Error getting weekday order with first day: %d", firstDay);
                return AlarmOrder.MON_TO_SUN;
        }
    }
}
