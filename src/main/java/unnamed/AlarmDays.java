package unnamed;

import android.content.Context;

import com.android.deskclock.R;

import java.text.DateFormatSymbols;
import java.time.DayOfWeek;
import java.util.Calendar;
import java.util.List;

/**
 * The days of the week on which an alarm or a bedtime schedule repeats, as seven bits: Monday in
 * bit 0 through Sunday in bit 6 (the layout stored in the database and in "wakeup_weekdays").
 * Every method takes {@link Calendar} day constants (SUNDAY=1 to SATURDAY=7). Immutable.
 */
public final class AlarmDays {

    /** No day: the alarm does not repeat. */
    public static final AlarmDays NONE = new AlarmDays(0);
    public static final AlarmDays NO_DAYS = NONE;
    public static final AlarmDays EMPTY = NONE;

    /** Every day of the week. */
    public static final AlarmDays ALL_DAYS = new AlarmDays(0x7f);
    public static final AlarmDays EVERY_DAY = ALL_DAYS;

    /** The days a new bedtime schedule wakes up on. */
    public static final AlarmDays DEFAULT = ALL_DAYS;

    /** Monday to Friday. */
    private static final int WEEKDAY_BITS = 0x1f;

    /** Bits of the seven days; Monday is bit 0 and Sunday bit 6. */
    public final int bits;

    public AlarmDays(int bits) {
        // Bits above the seventh are dropped.
        this.bits = bits & 0x7f;
    }

    /** The bit of a {@link Calendar} day; Monday (2) is bit 0 and Sunday (1) is bit 6. */
    private static int bitOf(int calendarDay) {
        if (calendarDay < Calendar.SUNDAY || calendarDay > Calendar.SATURDAY) {
            throw new IllegalArgumentException(calendarDay + " is not a valid weekday");
        }
        return 1 << ((calendarDay + 5) % 7);
    }

    /** The days given as {@link Calendar} constants; values that are no weekday are skipped. */
    public static AlarmDays fromCalendarDays(int... calendarDays) {
        int bits = 0;
        for (int day : calendarDays) {
            if (day >= Calendar.SUNDAY && day <= Calendar.SATURDAY) {
                bits |= bitOf(day);
            }
        }
        return new AlarmDays(bits);
    }

    /** The days of a list of {@link DayOfWeek}s; null entries are skipped. */
    public static AlarmDays fromList(List<DayOfWeek> days) {
        int bits = 0;
        for (DayOfWeek day : days) {
            if (day != null) {
                // DayOfWeek numbers Monday 1 to Sunday 7, so value - 1 is the bit.
                bits |= 1 << (day.getValue() - 1);
            }
        }
        return new AlarmDays(bits);
    }

    /** Whether any day is set, i.e. the alarm repeats weekly. */
    public boolean isRepeating() {
        return bits != 0;
    }

    /** Whether the {@link Calendar} day {@code calendarDay} is set. */
    public boolean containsDay(int calendarDay) {
        return (bits & bitOf(calendarDay)) != 0;
    }

    public boolean isOn(int calendarDay) {
        return containsDay(calendarDay);
    }

    public boolean isDaySet(int calendarDay) {
        return containsDay(calendarDay);
    }

    /**
     * Days from {@code calendarDay}, counting forward and wrapping from Saturday to Sunday, to the
     * first set day; 0 when that day itself is set or when no day is set.
     */
    public int daysUntilNext(int calendarDay) {
        int day = calendarDay;
        for (int i = 0; i < 7; i++) {
            if (containsDay(day)) {
                return i;
            }
            day = day >= Calendar.SATURDAY ? Calendar.SUNDAY : day + 1;
        }
        return 0;
    }

    /**
     * Days from {@code calendarDay}, counting backward and wrapping from Sunday to Saturday, to the
     * first set day; 0 when that day itself is set or when no day is set.
     */
    public int daysSincePrevious(int calendarDay) {
        int day = calendarDay;
        for (int i = 0; i < 7; i++) {
            if (containsDay(day)) {
                return i;
            }
            day = day <= Calendar.SUNDAY ? Calendar.SATURDAY : day - 1;
        }
        return 0;
    }

    public int getDistanceToPreviousDay(int calendarDay) {
        return daysSincePrevious(calendarDay);
    }

    /**
     * These days with each day moved {@code days} days later (earlier when negative): Sunday
     * rotated by 1 is Monday, Monday rotated by -1 is Sunday.
     */
    public AlarmDays rotate(int days) {
        int shift = ((days % 7) + 7) % 7;
        if (shift == 0) {
            return this;
        }
        // Rotating the seven bits left moves each day to a later one.
        return new AlarmDays((bits << shift) | (bits >>> (7 - shift)));
    }

    public AlarmDays shiftBy(int days) {
        return rotate(days);
    }

    public AlarmDays withDayOffset(int days) {
        return rotate(days);
    }

    /**
     * The set days in {@code order}, joined by the day separator; every day gives
     * {@code everyDay} and Monday to Friday gives {@code weekdays}. {@code shortNames} picks the
     * short day names; {@code longSingleDay} spells out a lone day even then.
     */
    public String summarize(Context context, AlarmOrder order, String everyDay, String weekdays,
            boolean shortNames, boolean longSingleDay) {
        if (bits == ALL_DAYS.bits) {
            return everyDay;
        }
        if (bits == WEEKDAY_BITS) {
            return weekdays;
        }
        return join(context, order, !shortNames || (longSingleDay && Integer.bitCount(bits) == 1));
    }

    /** The set days in {@code order}; "every day" when all are set, full names for a lone day. */
    public String describe(Context context, AlarmOrder order) {
        if (bits == 0) {
            return "";
        }
        if (bits == ALL_DAYS.bits) {
            return context.getString(R.string.every_day);
        }
        return join(context, order, Integer.bitCount(bits) <= 1);
    }

    private String join(Context context, AlarmOrder order, boolean longNames) {
        DateFormatSymbols symbols = new DateFormatSymbols();
        // Both arrays are indexed by Calendar day constants.
        String[] names = longNames ? symbols.getWeekdays() : symbols.getShortWeekdays();
        String separator = context.getString(R.string.day_concat);
        StringBuilder sb = new StringBuilder(40);
        for (int day : order.days) {
            if (containsDay(day)) {
                if (sb.length() > 0) {
                    sb.append(separator);
                }
                sb.append(names[day]);
            }
        }
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return bits == ((AlarmDays) o).bits;
    }

    @Override
    public int hashCode() {
        return bits;
    }

    @Override
    public String toString() {
        return "AlarmDays{bits=" + Integer.toBinaryString(bits) + "}";
    }

    /** The set days as {@link Calendar} constants, Sunday (1) to Saturday (7). */
    public List<Integer> getDays() {
        List<Integer> days = new java.util.ArrayList<>();
        for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
            if (containsDay(day)) {
                days.add(day);
            }
        }
        return days;
    }

    /** These days with the {@link Calendar} day {@code calendarDay} set or cleared. */
    public AlarmDays withDay(int calendarDay, boolean on) {
        int bit = bitOf(calendarDay);
        return new AlarmDays(on ? bits | bit : bits & ~bit);
    }

    /** Whether any day is set. */
    public boolean hasAnyDay() {
        return bits != 0;
    }

    /** The set days as Calendar day numbers, for the alarm's search document. */
    public java.util.ArrayList<Integer> getCalendarDays() {
        return new java.util.ArrayList<>(getDays());
    }
}
