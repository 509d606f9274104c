/*
 * Formats times, durations and alarm titles as locale-aware strings, plus small helpers for
 * arrays, spans, the soft keyboard and futures. The duration formatters first round up to a whole
 * minute. They then pick a format string from a resource array by which units are non-zero. The
 * time formatters build a pattern skeleton that Android's DateFormat turns into the locale's own
 * pattern. The methods share no state and need no call order.
 */
package unnamed;

import com.android.deskclock.R;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.view.Window;
import android.view.WindowInsets;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

public class DisplayUtils {

    /**
     * Brings up the soft keyboard by asking the decor view's insets controller to show the
     * input-method inset.
     */
    static void showKeyboard(Window window) {
        window.getDecorView().getWindowInsetsController().show(WindowInsets.Type.ime());
    }

    /**
     * Linear scan with Objects.equals, so a null find matches a null entry; an empty array gives
     * false.
     */
    public static <T> boolean containsItem(T[] objArr, T find) {
        for (T cur : objArr) {
            if (Objects.equals(cur, find)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets exactly the first two args as spans over the whole text, so args must hold at least two
     * items; null text returns null.
     */
    public static CharSequence applySpans(CharSequence text, Object... args) {
        if (text == null) {
            return null;
        }

        final SpannableString span = SpannableString.valueOf(text);
        for (int i = 0; i < 2; i++) {
            span.setSpan(args[i], 0, span.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return span;
    }
    
    /**
     * Anything under a minute returns formats[0] unformatted; longer values are rounded up to the
     * next whole minute and split into days, hours and minutes.
     */
    public static String formatElapsed(Context context, long elapsedMillis) {
        String[] formats = context.getResources().getStringArray(R.array.elapsed_time_digital_formats);
        if (elapsedMillis < 60000) {
            return formats[0];
        }

        // For 3,661,000 ms (1 h 1 min 1 s) the remainder 1,000 lifts the total to 3,720,000,
        // giving 0 days, 1 hour and 2 minutes, so formatKey is 2|4 = 6.
        long remainder = elapsedMillis % 60000;
        int roundedMillis = (int) (elapsedMillis + (remainder != 0 ? 60000 - remainder : 0));
        int totalHours = roundedMillis / 3600000;
        int minutes = roundedMillis / 60000 % 60;
        int days = totalHours / 24;
        int hours = totalHours % 24;

        String minutesString = ClockUtils.getQuantityText(context, R.plurals.minutes, minutes);
        String hoursString = ClockUtils.getQuantityText(context, R.plurals.hours, hours);
        String daysString = ClockUtils.getQuantityText(context, R.plurals.days, days);

        // Bit 0: days shown, bit 1: hours shown, bit 2: minutes shown
        int formatKey = (hours > 0 ? 2 : 0) | (days > 0 ? 1 : 0) | (minutes > 0 ? 4 : 0);
        return String.format(formats[formatKey], daysString, hoursString, minutesString);
    }
    
    /**
     * Rounds value up to a whole minute and keeps hours modulo 24, so whole days are dropped.
     * Minutes show when non-zero or when there are no hours. The short plurals are used only when
     * hours and minutes both show and singleChar is false.
     */
    public static String formatHoursMinutes(
            Context context, long value, boolean singleChar) {
        long remainder = value % 60000;
        value += remainder != 0 ? 60000 - remainder : 0;
        int m = (int) value / 60000;
        int hours = ((m / 60) % 24);
        int minutes = m % 60;
        int showMinutes = (hours <= 0 || minutes > 0) ? 1 : 0;
        int showHours = (hours > 0 && showMinutes == 1) ? 1 : 0;
        int plurlId;
        if (showHours == 1 && !singleChar) {
            plurlId = R.plurals.minutes_short;
        } else {
            plurlId = R.plurals.minutes;
        }
        String minutesString = ClockUtils.getQuantityText(context, plurlId, minutes);
        if (showHours == 1 && !singleChar) {
            plurlId = R.plurals.hours_short;
        } else {
            plurlId = R.plurals.hours;
        }
        String hoursString = ClockUtils.getQuantityText(context, plurlId, hours);

        // c is never 0, since showMinutes is 1 whenever hours is 0: 0 ms gives c = 1 (index 0), 60
        // minutes gives c = 2 (index 1), 90 minutes gives c = 3 (index 2).
        int c = (hours <= 0 ? 0 : 2) | showMinutes;
        String format = context.getResources().getStringArray(R.array.hours_minutes_formats)[c - 1];

        return String.format(format, hoursString, minutesString);
    }

    /**
     * The dash separator and label are appended only when withLabel is set and the label is not
     * empty.
     */
    public static String formatAlarmTitle(Context context, AlarmInstance alarm, boolean withLabel, boolean withDayOfWeek) {

        var time = formatTime(context, alarm.toCalendar(), withDayOfWeek);

        if ((!alarm.label.isEmpty()) && (withLabel)) {
            String label = alarm.label;
            StringBuilder tmp = new StringBuilder();
            tmp.append(String.valueOf(time)).append(" - ");
            tmp.append(label);
            return tmp.toString();

        }

        return String.valueOf(time);
    }
    public static String formatTimeMillis(final Context context,final long timeMillis) {
        final Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeMillis);
        return formatTime(context, cal, true);
    }

    /**
     * Builds a skeleton such as Ehma or Hm from the 12/24-hour setting, and getBestDateTimePattern
     * reorders it and adds separators for the default locale.
     */
    public static String formatTime(final Context context,final Calendar time,final boolean withDayOfWeek) {
        var conDow = withDayOfWeek ? "E" : "";
        String conFormats;
        if(!DateFormat.is24HourFormat(context)) conFormats = conDow + "hma";
        else conFormats = conDow + "Hm";
        var uglyFormats = DateFormat.getBestDateTimePattern(Locale.getDefault(),conFormats);
        return DateFormat.format(uglyFormats,time).toString();
    }

    /**
     * label must be non-null; an empty one falls back to the default_label string resource.
     */
    public static String getAlarmLabel(Context context, AlarmInstance alarm) {
        String label = alarm.label;
        if (label.isEmpty()) {
            return context.getString(R.string.default_label);
        }

        return label;
    }
    
    /**
     * Like formatTimeMillis but with the full weekday name (EEEE rather than E).
     */
    public static String formatDayOfWeekTime(final Context context,final long timeMillis) {
        final Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeMillis);
        final String format = DateFormat.is24HourFormat(context) ? "EEEEHm" : "EEEEhma";
        return DateFormat.format(DateFormat.getBestDateTimePattern(Locale.getDefault(), format),
                cal).toString();
    }

    /**
     * True for any instant before the next midnight of the calendar from
     * TimeZoneTracker.newCalendar, including instants already past.
     */
    public static boolean isBeforeTomorrow(Calendar calendar) {

        var tmp = TimeZoneTracker.newCalendar();
        // The result is the coming midnight.
        tmp.add(Calendar.DAY_OF_YEAR, 1);
        tmp.set(Calendar.HOUR_OF_DAY, 0);
        tmp.set(Calendar.MINUTE, 0);
        tmp.set(Calendar.SECOND, 0);
        tmp.set(Calendar.MILLISECOND, 0);
        return calendar.before(tmp);
    }

    /**
     * Registers a listener built from the future itself. Because it uses directExecutor, the
     * listener runs on the thread that completes the future, or at once if the future is already
     * done.
     */
    public static void subscribeAndIgnore(ListenableFuture<?> future) {
        future.addListener(new ErrorLogger(future), MoreExecutors.directExecutor());}
}
