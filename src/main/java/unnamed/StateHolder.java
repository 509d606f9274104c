package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import java.time.LocalDate;
import java.util.Calendar;

/**
 * A pair of values.
 *
 * Built with the byte[] constructor (PairSupplier: the alarm date formats and the localized date
 * names) it is the alarm text formatter that the alarm cards, the ringing screen and the alarm
 * notifications use: secondary holds the AlarmDateFormats, primary the LocalizedDateNameCache.
 */
public final class StateHolder {
    public final Object primary;
    public final Object secondary;

    /** The short[] only picks this overload, which takes the secondary value first. */
    public StateHolder(Object secondary, Object primary, short[] unused) {
        this.secondary = secondary;
        this.primary = primary;
    }

    /** The alarm text formatter: the date formats and the localized date names. */
    public StateHolder(Object dateFormats, Object dateNames, byte[] unused) {
        this.secondary = dateFormats;
        this.primary = dateNames;
    }

    /**
     * The time of the instance, with its weekday when withDay, followed by its label when
     * withLabel and it has one.
     */
    public final String formatEventTime(AlarmInstance2 instance, boolean withDay, boolean withLabel) {
        AlarmDateFormats formats = (AlarmDateFormats) this.secondary;
        Calendar calendar = instance.getCalendar();
        String time = withDay ? formats.formatDayOfWeekAndTime(calendar) : formats.formatTimeOfDay(calendar);
        if (!withLabel || TextUtils.isEmpty(instance.label)) {
            return time;
        }
        return String.format("%s %s %s", time, formats.getContext().getString(2132017723), instance.label);
    }

    /** The alarm's date window as display text and spoken text, years shown only where needed. */
    public final TextViewContent formatDateRange(Context context, Alarm2 alarm, LocalDate viewDate) {
        AlarmDateRange range = alarm.blackout;
        return ((AlarmDateFormats) this.secondary).formatDateRange(range.start, range.end, viewDate);
    }

    /** Whether the alarm's date window has both a start and an end (else only its end is shown). */
    public static boolean isDateRange(Alarm2 alarm) {
        return alarm.hasStartAndEnd();
    }

    /** Whether {@code time} comes before the start of the clock's next day, i.e. is still today. */
    public static boolean isBeforeStartOfNextDay(Clock clock, Calendar time) {
        Calendar startOfNextDay = Calendar.getInstance();
        startOfNextDay.setTimeInMillis(clock.currentTimeMillis());
        startOfNextDay.add(Calendar.DAY_OF_YEAR, 1);
        startOfNextDay.set(Calendar.HOUR_OF_DAY, 0);
        startOfNextDay.set(Calendar.MINUTE, 0);
        startOfNextDay.set(Calendar.SECOND, 0);
        startOfNextDay.set(Calendar.MILLISECOND, 0);
        return time.before(startOfNextDay);
    }

    /** The instance's label, or the default alarm title when it has none. */
    public static String getTitleOrDefault(Context context, AlarmInstance2 instance) {
        return TextUtils.isEmpty(instance.label) ? context.getString(2132017822) : instance.label;
    }

    /**
     * DateUtils flags for an alarm's next date: weekday, abbreviated month and day, with the year
     * only when it differs from the current one.
     */
    public static int dateFormatFlags(boolean withYear) {
        int flags = DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE;
        return flags | (withYear ? DateUtils.FORMAT_SHOW_YEAR : DateUtils.FORMAT_NO_YEAR);
    }

    // Built with the short[] constructor by the backup's settings helper (BackupRestoreHelper), a
    // holder is one of two settings stores over the settings preferences (primary):
    // - the alarm-firing settings, with the coroutine scope their writes run in as secondary;
    // - the screensaver settings (secondary unused).

    /** The alarm-firing settings: the gesture that dismisses a ringing alarm, read off the caller's thread. */
    public final com.google.common.util.concurrent.ListenableFuture launchInBackground() {
        android.content.SharedPreferences prefs = (android.content.SharedPreferences) this.primary;
        java.util.concurrent.ExecutorService executor = java.util.concurrent.Executors.newSingleThreadExecutor();
        com.google.common.util.concurrent.ListenableFuture future = com.google.common.util.concurrent.Futures.submit(() -> {
            AlarmTouchType gesture = AlarmTouchType.fromId(
                    prefs.getInt("alarm_firing_dismiss_gesture", AlarmTouchType.TAP.id));
            return gesture != null ? gesture : AlarmTouchType.TAP;
        }, executor);
        executor.shutdown();
        return future;
    }

    /** The alarm-firing settings: stores the dismiss gesture; done when it returns. */
    public final Object setAlarmFiringDismissGesture(AlarmTouchType gesture,
            kotlin.coroutines.Continuation continuation) {
        ((android.content.SharedPreferences) this.primary).edit()
                .putInt("alarm_firing_dismiss_gesture", gesture.id).commit();
        return kotlin.Unit.INSTANCE;
    }

    /** The screensaver settings: its clock style, stored lower-case as the app's clock style is. */
    public final void setScreensaverClockStyle(ClockStyle style) {
        ((android.content.SharedPreferences) this.primary).edit()
                .putString("screensaver_clock_style", style.name().toLowerCase(java.util.Locale.US)).apply();
    }

    /** The screensaver settings: whether it shows the dim night mode. */
    public final void setScreensaverNightMode(boolean enabled) {
        ((android.content.SharedPreferences) this.primary).edit()
                .putBoolean("screensaver_night_mode", enabled).apply();
    }
}
