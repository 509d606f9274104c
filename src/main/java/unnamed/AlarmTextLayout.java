package unnamed;

import com.google.common.collect.ImmutableList;

import android.content.Context;
import android.util.ArraySet;
import android.view.View;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.Collection;
import java.util.Comparator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Which fields hold what depends on the constructor used. Each method casts fields to the types
 * its own constructor stored, so a method only works on an instance built by the matching
 * constructor.
 */
public final class AlarmTextLayout {

    public final Object instances;
    public Object blackout;
    public final Object weekdays;
    public final Object alarmTime;
    public final Object pointInTime;

    /**
     * Every argument must be non-null. The calendar is cloned so later changes to the caller's
     * instance do not move the stored point in time.
     */
    public AlarmTextLayout(Alarm alarm, Calendar calendar) {
        ImmutableList alarmInstances = alarm.instances;
        AlarmDateRange alarmBlackout = alarm.blackout;
        AlarmDays alarmWeekdays = alarm.weekdays;
        LocalTime time = alarm.getAlarmTime();
        ExtraMiscUtil.checkNotNull(alarmInstances, "instances should not be null");
        instances = alarmInstances;
        ExtraMiscUtil.checkNotNull(alarmBlackout, "blackout should not be null");
        blackout = alarmBlackout;
        ExtraMiscUtil.checkNotNull(alarmWeekdays, "weekdays should not be null");
        weekdays = alarmWeekdays;
        ExtraMiscUtil.checkNotNull(time, "alarm time should not be null");
        alarmTime = time;
        ExtraMiscUtil.checkNotNull(calendar, "point in time should not be null");
        pointInTime = (Calendar) calendar.clone();
    }

    final int measureTextWidth() {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        TextView textView = (TextView) this.weekdays;
        textView.measure(widthSpec, heightSpec);
        return textView.getMeasuredWidth();
    }

    /**
     * Computes the widest temperature text once and caches it in blackout; later calls return the
     * cached text. Measuring leaves the last candidate as the TextView's text. If every candidate
     * measures 0 wide, nothing is cached and null is returned.
     */
    public final CharSequence getLongestText() {
        if (this.blackout == null) {
            DeviceClock clock = (DeviceClock) this.alarmTime;
            clock.now();
            TemperatureFormatter digitFormatter = (TemperatureFormatter) this.pointInTime;
            boolean celsius = digitFormatter.isCelsius();
            int unitMode = celsius ? 1 : 2;
            List digitWidths = new ArrayList<>(10);
            int index = 0;
            for (int digit = 0; digit <= 9; digit++) {
                String text = digitFormatter.formatTemperature(digit, unitMode).toString();
                ((TextView) this.weekdays).setText(text);
                digitWidths.add(new IntPair(digit, measureTextWidth()));
            }

            // Build the extreme temperatures out of the widest digits
            Comparator byWidth = Comparator.comparing(new IntPairKeyFunction(1));
            int widestNonZero = ((IntPair) Collections.max(digitWidths.subList(1, 10), byWidth)).first;
            int widestLow = ((IntPair) Collections.max(digitWidths.subList(0, 5), byWidth)).first;
            int widest = ((IntPair) Collections.max(digitWidths.subList(0, 10), byWidth)).first;
            // For example, widestLow 4 and widest 8 give 148. The hundreds digit is fixed at 1 and
            // the tens digit is limited to 0 to 4.
            int highest = widestLow * 10 + 100 + widest;
            // For example, widestNonZero 8 and widest 8 give -88. The leading digit skips 0 so no
            // leading zero appears.
            float lowest = -widestNonZero * 10 - widest;
            Object temperatureFormatter = this.instances;
            List candidates;
            if (celsius) {
                TemperatureFormatter formatter = (TemperatureFormatter) temperatureFormatter;
                candidates = ImmutableList.of(formatter.formatTemperature(lowest, 1).toString(),
                        formatter.formatTemperature(highest, 1).toString());
            } else {
                // Fahrenheit measures only the negative candidate.
                candidates = ImmutableList.of(((TemperatureFormatter) temperatureFormatter).formatTemperature(lowest, 2).toString());
            }

            int maxWidth = 0;
            for (; index < candidates.size(); index++) {
                String text = (String) candidates.get(index);
                ((TextView) this.weekdays).setText(text);
                int width = measureTextWidth();
                // The strict comparison keeps the first of equally wide candidates.
                if (width > maxWidth) {
                    this.blackout = text;
                    maxWidth = width;
                }
            }

            clock.now();
        }

        return (CharSequence) this.blackout;
    }

    /**
     * The listener set is copy-on-write, so listeners can be added or removed while it is being
     * iterated.
     */
    public AlarmTextLayout(ListenerHost host) {
        this.alarmTime = host;
        LinkedHashSet set = new LinkedHashSet<>();
        this.weekdays = new CopyOnWriteArraySet<>(set);
        this.instances = new ArraySet<>();
        DefaultValueFactory factory = new DefaultValueFactory(10);
        this.pointInTime = new LazyValue(factory);
        ImmutableList emptyList = ImmutableList.of();
        this.blackout = new InstanceListHolder(emptyList);
    }

    /**
     * pointInTime formats the single digits 0 to 9 that getLongestText measures. instances formats
     * the final candidates.
     */
    public AlarmTextLayout(DeviceClock clock, TextView textView, Locale locale, TemperatureFormatter temperatureFormatter) {
        this.alarmTime = clock;
        this.weekdays = textView;
        Context applicationContext = textView.getContext().getApplicationContext();
        this.instances = temperatureFormatter;
        ((TemperatureFormatter) this.instances).supplier = new AlarmSupplierFactory(locale, 9);
        this.pointInTime = new TemperatureFormatter(applicationContext, CelsiusFormatSkeleton.INTEGER, FahrenheitFormatSkeleton.INTEGER);
        ((TemperatureFormatter) this.pointInTime).supplier = new AlarmSupplierFactory(locale, 10);
    }

    public final void addListener(AlarmEventListener listener) {
        ((Collection) this.weekdays).add(listener);
    }

    /**
     * Removes the listener from both sets, so it leaves instances as well as weekdays.
     */
    public final void removeListener(AlarmEventListener listener) {
        ((Collection) this.weekdays).remove(listener);
        ((Collection) this.instances).remove(listener);
    }

    /**
     * Returns the first instance the matcher accepts, in iteration order, or null when none does.
     */
    public final AlarmInstance2 findMatchingAlarm(Calendar calendar) {
        AlarmCalendarMatcher matcher = new AlarmCalendarMatcher(calendar, 1);
        return (AlarmInstance2) ((Collection) this.instances).stream().filter(matcher).findFirst().orElse(null);
    }

    /**
     * The result starts on the calendar's date at the alarm time with seconds and milliseconds
     * zeroed, then moves forward by the weekday and blackout rules.
     */
    public final Calendar computeNextAlarm(Calendar calendar) {
        Calendar next = Calendar.getInstance(calendar.getTimeZone());
        next.set(1, calendar.get(1));
        next.set(2, calendar.get(2));
        next.set(5, calendar.get(5));
        LocalTime time = (LocalTime) this.alarmTime;
        next.set(11, time.getHour());
        next.set(12, time.getMinute());
        next.set(13, 0);
        next.set(14, 0);
        AlarmDays days = (AlarmDays) this.weekdays;
        // Move past today when the alarm time has already passed
        if ((!days.isRepeating() || days.isOn(calendar.get(7))) && !next.after(calendar)) {
            // An alarm time equal to now counts as passed: a 07:00 alarm checked at exactly
            // 07:00:00.000 moves to tomorrow. A repeating alarm that is off today skips this and
            // relies on the weekday step.
            next.add(7, 1);
        }

        next.add(7, days.daysUntilNext(next.get(7)));
        LocalDate date = AlarmDateFormats.calendarToLocalDate(next);
        AlarmDateRange range = (AlarmDateRange) this.blackout;
        LocalDate end = range.end;
        // A range with no end date never shifts the alarm.
        if (range.contains(date) && end != null) {
            next.set(1, end.getYear());
            next.set(6, end.getDayOfYear());
            // Restarts on the day after the range ends, then snaps to the next enabled weekday.
            next.add(6, 1);
            next.add(7, days.daysUntilNext(next.get(7)));
            LocalDate shifted = AlarmDateFormats.calendarToLocalDate(next);
            LocalDate maxDate = AlarmDateRange.MAX_DATE;
            // Clamps to MAX_DATE when the shift lands past it.
            if (shifted.isAfter(maxDate)) {
                next.set(1, maxDate.getYear());
                next.set(6, maxDate.getDayOfYear());
            }
        }

        // Re-applies hour and minute after the day arithmetic so the result keeps the alarm's
        // wall-clock time.
        next.set(11, time.getHour());
        next.set(12, time.getMinute());
        return next;
    }
}
