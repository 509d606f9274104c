/*
 * Turns LocalDate values into epoch millis at a given minute past midnight in the system zone,
 * then hands them to DateUtils for text. formatDate is formatDateRange2 with the same day as start
 * and end.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import java.time.LocalDate;
import java.time.ZoneId;

/**
 * Date and time-of-day formatting for the alarm screens: the user's 12/24-hour choice, the start
 * of a day in a zone, and dates and date ranges as DateUtils formats them.
 */
public final class DateFormatUtils {
    private DateFormatUtils() {
    }

    public static final boolean is24HourFormat(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return DateFormat.is24HourFormat(context);
    }

    /**
     * Precondition: minute must be 0 to 59, or atTime throws DateTimeException. For example,
     * minute 1 gives 00:01 local time on the date.
     */
    public static final long startOfDayMillis(LocalDate date, int minute, ZoneId zoneId) {
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(zoneId, "zoneId");
        return date.atTime(0, minute).atZone(zoneId).toInstant().toEpochMilli();
    }

    public static final String formatDateRange2(Context context, LocalDate start, LocalDate end, int flags) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(start, "start");
        Intrinsics.checkNotNullParameter(end, "end");
        ZoneId systemDefault = ZoneId.systemDefault();
        Intrinsics.checkNotNullExpressionValue(systemDefault, "systemDefault(...)");
        long startOfDayMillis = startOfDayMillis(start, 0, systemDefault);
        ZoneId systemDefault2 = ZoneId.systemDefault();
        Intrinsics.checkNotNullExpressionValue(systemDefault2, "systemDefault(...)");
        // The end is taken one minute into the end date, so the end instant falls on that date
        // rather than exactly at its midnight.
        String formatDateRange = DateUtils.formatDateRange(context, startOfDayMillis, startOfDayMillis(end, 1, systemDefault2), flags);
        Intrinsics.checkNotNullExpressionValue(formatDateRange, "formatDateRange(...)");
        return formatDateRange;
    }

    public static final String formatDate(Context context, LocalDate localDate, int i) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(localDate, "date");
        // Start 00:00 and end 00:01 of the same day, so DateUtils shows that one date.
        return formatDateRange2(context, localDate, localDate, i);
    }
}
