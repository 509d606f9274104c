package unnamed

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.format.DateUtils
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.util.LayoutDirection
import com.android.deskclock.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.DayOfWeek as Weekday
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToLong
import android.text.format.DateFormat as TextDateFormat

/**
 * Centralized Helper for date, day, and time formats
 */
class AlarmDateFormats(val context: Context, val formattedStringModel: LocalizedDateNameCache) {
    companion object {
        /**
         * One SimpleDateFormat is shared and it is not thread-safe, so callers must lock on it as
         * formatIsoDateTime does. Locale.US keeps the digits ASCII whatever the device locale.
         */
        @JvmField
        val isoDateFormat: DateFormat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)

        // Day names accepted in the "dayOfWeek" URI query parameter.
        @JvmField
        val dayOfWeekByName: Map<String, Weekday> = mapOf(
            "Sunday" to Weekday.SUNDAY,
            "Monday" to Weekday.MONDAY,
            "Tuesday" to Weekday.TUESDAY,
            "Wednesday" to Weekday.WEDNESDAY,
            "Thursday" to Weekday.THURSDAY,
            "Friday" to Weekday.FRIDAY,
            "Saturday" to Weekday.SATURDAY
        )

        /**
         * Name lookup is exact and case-sensitive, and unknown names are dropped. If the parameter
         * is present but no name matches, an empty list is used rather than the default. The
         * default applies only when no "dayOfWeek" parameter exists at all.
         */
        @JvmStatic
        fun parseDaysOfWeek(uri: Uri, defDaysOfWeek: AlarmDays): AlarmDays {
            val daysOfWeek = uri.getQueryParameters("dayOfWeek")
            if (daysOfWeek.isNotEmpty()) {
                val daysOfWeekList: MutableList<Weekday> = ArrayList()
                for (day in daysOfWeek) {
                    val newDay: Weekday? = dayOfWeekByName.get(day)
                    if (newDay != null) {
                        daysOfWeekList.add(newDay)
                    }
                }
                return AlarmDays.fromList(daysOfWeekList)
            } else {
                return defDaysOfWeek
            }
        }

        @JvmStatic
        fun calendarToLocalDate(localizedCalendar: Calendar): LocalDate {
            val instantTime = localizedCalendar.toInstant()
            // Uses the calendar's own time zone, not the device default, so the date matches what
            // the calendar shows.
            val timeZone = localizedCalendar.timeZone.toZoneId()

            return instantTime.atZone(timeZone).toLocalDate()
        }

        @JvmStatic
        fun millisToLocalDate(millisUtc: Long, zoneOffset: ZoneOffset): LocalDate {
            // The same instant can fall on different dates: epoch millis 0 at offset -01:00 is
            // 1969-12-31, at +00:00 it is 1970-01-01.
            return Instant.ofEpochMilli(millisUtc).atZone(zoneOffset).toLocalDate()
        }

        /**
         * Returns the locale's best 24-hour pattern, with seconds if [withSeconds] is set.
         */
        @JvmStatic
        fun getTimePattern(withSeconds: Boolean): CharSequence {
            return TextDateFormat.getBestDateTimePattern(Locale.getDefault(), if (withSeconds) "Hms" else "Hm")
        }

        /**
         * Transforms a duration into an ISO 8601 duration string of the form <pre>PTnHnMnS</pre>.
         *
         * @param duration Amount of milliseconds to transform.
         * @return Formatted [string][String]
         */
        @JvmStatic
        fun formatDuration(duration: Long): String {
            // Fast path
            if (duration == 0L) {
                // Without this early return a zero duration would skip every field below and yield
                // just "PT".
                return "PT0S"
            }

            var remaining = duration
            val hours = remaining / 3600_000L
            remaining %= 3600_000L
            val minutes = remaining / 60_000L
            remaining %= 60_000L
            val seconds = remaining / 1000
            // Kotlin's % keeps the dividend's sign, so abs leaves a non-negative millisecond
            // count. Example: 3_723_045 ms gives hours 1, minutes 2, seconds 3, milliseconds 45,
            // so "PT1H2M3.045S".
            val milliseconds = abs((remaining % 1000.0).roundToLong())

            //  Format: PT(nH)(nM)(nS)(.ms)
            val builder = StringBuilder(24)
            builder.append('P').append('T')
            if (hours != 0L) {
                builder.append(hours).append('H')
            }
            if (minutes != 0L) {
                builder.append(minutes).append('M')
            }
            // Seconds are written whenever milliseconds are, so 250 ms becomes "PT0.250S" rather
            // than "PT.250S".
            if (seconds != 0L || milliseconds != 0L) {
                builder.append(seconds)
                if (milliseconds != 0L) {
                    // Always three digits, zero-padded: 5 ms becomes ".005" and 450 ms ".450".
                    builder.append('.')
                            .append((milliseconds / 100) % 10)
                            .append((milliseconds / 10) % 10)
                            .append(milliseconds % 10)
                }
                builder.append('S')
            }

            return builder.toString()
        }

        /**
         * Formats a date and time with the fixed ISO 8601 pattern of [isoDateFormat].
         */
        @JvmStatic
        fun formatIsoDateTime(date: Date): String {
            // Locks the shared formatter so concurrent callers cannot corrupt each other's output.
            synchronized(isoDateFormat) {
                return isoDateFormat.format(date)
            }
        }

        /**
         * Returns the locale's best 12-hour pattern with a smaller am/pm marker,
         * with seconds if [withSeconds] is set.
         */
        @JvmStatic
        fun formatTimeWithAmPm(withSeconds: Boolean): CharSequence {
            // Ordinary spaces are replaced by hair spaces (U+200A).
            val locale = Locale.getDefault()
            val pattern = if (withSeconds) "hmsa" else "hma"
            val time = TextDateFormat.getBestDateTimePattern(locale, pattern).replace(" ".toRegex(), "\u200A")

            // Position of the am/pm marker in the pattern.
            val amPmIndex = time.indexOf('a')

            // Marker not found, nothing more to change.
            if (amPmIndex == -1) {
                // A plain String is returned when the pattern has no am/pm marker.
                return time
            }

            // Add the am/pm styles to the pattern.
            val span = SpannableString(time).apply {
                // Make the am/pm smaller than the time.
                setSpan(
                    RelativeSizeSpan(0.3333f), amPmIndex, amPmIndex + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // Make the am/pm the same weight as the time.
                setSpan(
                    StyleSpan(Typeface.NORMAL), amPmIndex, amPmIndex + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // Make the am/pm the same typeface as the time.
                setSpan(
                    TypefaceSpan("@font/google_sans_medium_compat"), amPmIndex, amPmIndex + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            return span
        }
    }

    fun formatDateRange(start: LocalDate?, end: LocalDate?, viewDate: LocalDate): TextViewContent {
        if (start == null && end == null) {
            return TextViewContent("", "")
        }

        // get number of unique years in range
        val noOfYears = Arrays.stream(arrayOf(start, end, viewDate))
                .filter { it != null }
                .map { it!!.year }
                .distinct()
                .count()
        if (noOfYears == 0L) {
            throw IllegalArgumentException("All dates are null. Cannot compare the years from them.")
        }
        // Show the year only when the dates fall in more than one year.
        val flags = if (noOfYears != 1L) {
            DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_SHOW_YEAR
        } else {
            DateUtils.FORMAT_ABBREV_MONTH
        }

        val startDate: String
        val startDateWithYear: String
        if (start == null) {
            startDateWithYear = context.getString(R.string.infinite)
            startDate = startDateWithYear
        } else {
            // The short forms never carry a year and feed the duration line. The "WithYear" forms
            // use flags and feed the description.
            startDate = DateFormatUtils.formatDate(context, start, DateUtils.FORMAT_ABBREV_MONTH)
            startDateWithYear = DateFormatUtils.formatDate(context, start, flags)
        }

        val endDate: String
        val endDateWithYear: String
        if (end == null) {
            // An open end uses two different strings, one for the short form and one for the form
            // with year.
            endDate = context.getString(R.string.starting)
            endDateWithYear = context.getString(R.string.ending)
        } else {
            endDate = DateFormatUtils.formatDate(context, end, DateUtils.FORMAT_ABBREV_MONTH)
            endDateWithYear = DateFormatUtils.formatDate(context, end, flags)
        }

        // With both ends known the range is formatted as a whole.
        val formattedDuration: String
        if (start != null && end != null) {
            // Only the month is abbreviated here, so the range text never shows a year.
            formattedDuration = DateFormatUtils.formatDateRange2(context, start, end, DateUtils.FORMAT_ABBREV_MONTH)
        } else {
            formattedDuration = context.getString(R.string.date_range_duration, startDate, endDate)
        }

        val formattedDescription = context.getString(2132017820, startDateWithYear, endDateWithYear)
        return TextViewContent(formattedDuration, formattedDescription)
    }

    fun getLocaleTimePattern(): String {

        val l = Locale.getDefault()
        val h24 = TextDateFormat.getBestDateTimePattern(l, "Hm")
        val h12 = TextDateFormat.getBestDateTimePattern(l, "hma")

        val isRtl = TextUtils.getLayoutDirectionFromLocale(l) == LayoutDirection.RTL
        // Every 'h' is doubled, so "h:mm a" becomes "hh:mm a" and hours are zero-padded in
        // right-to-left locales.
        val adjusted12 = if (isRtl) h12.replace("h".toRegex(), "hh") else h12

        // Both patterns are built and the user's 24-hour setting picks one.
        return if (DateFormatUtils.is24HourFormat(context)) h24 else adjusted12
    }

    /** Formats as day and time. */
    fun formatTime(timestampMs: Long): String {
        val c = Calendar.getInstance()
        // Calendar.getInstance uses the device default zone, so the same timestamp can format
        // differently after a zone change.
        c.setTimeInMillis(timestampMs)
        return formatDayOfWeekAndTime(c)
    }

    fun formatTimeOfDay(localTime: Calendar):String {
        val pattern = if (DateFormatUtils.is24HourFormat(context)){
            "Hm"
        }else{
            "hma"
        }
        val bestPattern = TextDateFormat.getBestDateTimePattern(Locale.getDefault(), pattern)
        return TextDateFormat.format(bestPattern,localTime) as String
    }

    /** Formats as a localized date skeleton followed by the time. */
    fun formatDayAndTime(localAlarmTime: Calendar): String {
        // getBestDateTimePattern reorders fields for the locale, so appending the time skeleton
        // does not fix where the time appears.
        val sb = StringBuilder(context.getString(R.string.long_month_ordinal_day_format))
        if (DateFormatUtils.is24HourFormat(context)) sb.append("Hm")
        else sb.append("hma")
        val pattern = sb.toString()
        val bestPattern = TextDateFormat.getBestDateTimePattern(Locale.getDefault(), pattern)
        return TextDateFormat.format(bestPattern, localAlarmTime) as String
    }

    /** Formats as day and time. */
    fun formatDayOfWeekAndTime(prevAlarmTime: Calendar): String {
        // "E" is the abbreviated weekday. formatFullDayAndTime uses "EEEE" for the full name.
        val sb = StringBuilder("E")
        if (DateFormatUtils.is24HourFormat(context)) sb.append("Hm")
        else sb.append("hma")
        val pattern = sb.toString()
        val bestPattern = TextDateFormat.getBestDateTimePattern(Locale.getDefault(), pattern)
        return TextDateFormat.format(bestPattern, prevAlarmTime) as String
    }

    /** Formats as full day and time. */
    fun formatFullDayAndTime(timestampMs: Long): String {
        val c = Calendar.getInstance()
        c.setTimeInMillis(timestampMs)
        val sb = StringBuilder("EEEE")
        if (DateFormatUtils.is24HourFormat(context)) sb.append("Hm")
        else sb.append("hma")
        val pattern = sb.toString()
        val bestPattern = TextDateFormat.getBestDateTimePattern(Locale.getDefault(), pattern)
        return TextDateFormat.format(bestPattern, c) as String
    }

    /**
     * @return hours, minutes and seconds as "h:mm:ss", or "m:ss" when [year] (the hours) is 0; the
     * timer cards and the stopwatch widget pass hours, minutes and seconds.
     */
    fun formatPartialDate(year: Int, month: Int, day: Int): String {
        // Without hours the text starts at the minutes.
        return if (year != 0) {
            context.getString(R.string.hours_minutes_seconds_digits, year, month, day)
        } else {
            context.getString(R.string.minutes_seconds_digits, month, day)
        }
    }

}
