/*
 * Stores a set of weekdays as seven bits, with Monday in bit 0 through Sunday in bit 6. Every
 * public method takes java.util.Calendar day constants (SUNDAY=1 to SATURDAY=7) and translates
 * them through bitsByDay. Instances are immutable: withDay returns a new object, and equality and
 * hash depend only on the masked bits. nextDay and previousDay measure the distance to the nearest
 * selected day, and the describe methods turn the set into localized text.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import com.android.deskclock.R;

import java.io.Serializable;
import java.text.DateFormatSymbols;
import java.util.Collections;
import java.util.Map;

import static java.util.Calendar.FRIDAY;
import static java.util.Calendar.MONDAY;
import static java.util.Calendar.SATURDAY;
import static java.util.Calendar.SUNDAY;
import static java.util.Calendar.THURSDAY;
import static java.util.Calendar.TUESDAY;
import static java.util.Calendar.WEDNESDAY;

/**
 * Compact representation of the days of the week using a 7-bit mask.
 */
public final class Weekdays implements Serializable
{

    private static final int DAYS_IN_A_WEEK = 7;
    private static final int MONDAY_BIT = 1;
    private static final int TUESDAY_BIT = 2;
    private static final int WEDNESDAY_BIT = 4;
    private static final int THURSDAY_BIT = 8;
    private static final int FRIDAY_BIT = 16;
    private static final int SATURDAY_BIT = 32;
    private static final int SUNDAY_BIT = 64;

    public static final Weekdays NONE = fromBits(0);
    /**
     * 0x7F sets all seven day bits, and describeDays compares against it to pick the every-day
     * string.
     */
    public static final Weekdays ALL = fromBits(0x00000007F);
    public final int bits;
    private static final Map<Integer, Integer> bitsByDay;

    static
    {
        Map<Integer, Integer> map = new ArrayMap<>(DAYS_IN_A_WEEK);
        map.put(MONDAY, MONDAY_BIT);
        map.put(TUESDAY, TUESDAY_BIT);
        map.put(WEDNESDAY, WEDNESDAY_BIT);
        map.put(THURSDAY, THURSDAY_BIT);
        map.put(FRIDAY, FRIDAY_BIT);
        map.put(SATURDAY, SATURDAY_BIT);
        map.put(SUNDAY, SUNDAY_BIT);
        bitsByDay = Collections.unmodifiableMap(map);
    }

    private Weekdays(int bitMask)
    {
        // Masking discards every bit above the seventh, so fromBits(0x81) equals fromBits(1),
        // which is Monday only.
        this.bits = bitMask & 0x7F;
    }

    @Override
    public final boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Weekdays weekdays = (Weekdays) o;

        return bits == weekdays.bits;
    }

    public static Weekdays fromBits(int bits)
    {
        return new Weekdays(bits);
    }

    public static Weekdays of(int... weekdays)
    {
        int bits = 0;
        Integer bit;
        for (int weekday : weekdays)
        {
            bit = bitsByDay.get(weekday);
            // Numbers that are not Calendar day constants are skipped without error, so of(0,
            // MONDAY) equals of(MONDAY).
            if (bit != null) bits |= bit;
        }

        return new Weekdays(bits);
    }

    /**
     * Counts forward, wrapping from SATURDAY to SUNDAY, and returns 0 when the given day is itself
     * selected. Example: with Monday and Friday set, starting at WEDNESDAY checks Wednesday,
     * Thursday and Friday, then returns 2. An empty set also returns 0 after seven misses, and an
     * invalid day throws from contains on the first check.
     */
    final int nextDay(int calendarDay)
    {
        int daysFromToday = 0;
        int nextDay = calendarDay;
        while (daysFromToday < DAYS_IN_A_WEEK)
        {
            if (contains(nextDay)) return daysFromToday;
            nextDay = (++nextDay > SATURDAY) ? SUNDAY : nextDay;
            daysFromToday++;
        }

        return 0;

    }

    /**
     * Mirrors nextDay but steps backward, wrapping from below SUNDAY to SATURDAY. With Monday and
     * Friday set, starting at WEDNESDAY returns 2, for Monday. An empty set likewise yields 0.
     */
    final int previousDay(int calendarDay)
    {
        int nextDay = calendarDay;
        int daysFromToday = 0;
        while (daysFromToday < DAYS_IN_A_WEEK)
        {
            if (contains(nextDay)) return daysFromToday;
            nextDay = (--nextDay <= 0) ? SATURDAY : nextDay;
            daysFromToday++;
        }

        return 0;
    }

    public final boolean contains(int calendarDay)
    {
        Integer bit = bitsByDay.get(calendarDay);
        if (bit != null)
        {
            return (bits & bit) > 0;
        }

        // Unlike of and withDay, which ignore an unknown day, this method treats it as an error.
        throw new IllegalArgumentException(calendarDay + " is not a valid weekday");
    }

    public final Weekdays withDay(int calendarDay, boolean include)
    {
        Integer bit = bitsByDay.get(calendarDay);

        // An unknown day leaves the set unchanged and returns this same instance.
        if (bit == null)
        {
            return this;
        }

        int newBits = (include) ? (bits | bit) : (bits & ~(bit));
        return new Weekdays(newBits);
    }

    public final String describeFull(Context context, AlarmOrder ordering)
    {
        return describeDays(context, ordering, true);
    }

    @Override
    public final String toString()
    {
        StringBuilder sb = new StringBuilder(19);

        sb.append("[");

        // Each token gets a leading space only once something follows the opening bracket, so
        // Monday plus Thursday prints [M Th].
        if (contains(MONDAY)) sb.append((sb.length() > 1) ? " M" : "M");
        if (contains(TUESDAY)) sb.append((sb.length() > 1) ? " T" : "T");
        if (contains(WEDNESDAY)) sb.append((sb.length() > 1) ? " W" : "W");
        if (contains(THURSDAY)) sb.append((sb.length() > 1) ? " Th" : "Th");
        if (contains(FRIDAY)) sb.append((sb.length() > 1) ? " F" : "F");
        if (contains(SATURDAY)) sb.append((sb.length() > 1) ? " Sa" : "Sa");
        if (contains(SUNDAY)) sb.append((sb.length() > 1) ? " Su" : "Su");
        sb.append("]");

        return sb.toString();
    }

    public final String describe(Context context, AlarmOrder weekdayOrder)
    {
        return describeDays(context, weekdayOrder, false);
    }

    private String describeDays(Context context, AlarmOrder weekdayOrder, boolean full)
    {
        if (!isNotEmpty()) return "";

        if (this.bits == ALL.bits)
        {
            return context.getString(R.string.every_day);
        }

        int count = 0;
        // SUNDAY through SATURDAY are 1 through 7, so this loop visits each valid day once.
        for (int day = SUNDAY; day <= SATURDAY; day++)
        {
            if (contains(day)) count++;
        }

        // Short names are used only when several days are listed and full was not requested, so a
        // single day is always spelled out.
        boolean longName = full;
        if (!longName)
        {
            longName = (count <= 1);
        }

        DateFormatSymbols symbols = new DateFormatSymbols();
        // Both arrays are indexed by Calendar day constants, which is why weekday can index them
        // directly below.
        String[] daysOfWeek = (longName) ? symbols.getWeekdays() : symbols.getShortWeekdays();
        String separator = context.getString(R.string.day_concat);

        StringBuilder sb = new StringBuilder(40);

        // Output order follows weekdayOrder, not bit order, and the separator goes only between
        // names.
        for (int weekday : weekdayOrder.days)
        {
            if (contains(weekday))
            {
                if (sb.length() > 0) sb.append(separator);
                sb.append(daysOfWeek[weekday]);
            }
        }

        return sb.toString();
    }

    public final boolean isNotEmpty()
    {
        return (bits != 0);
    }

    @Override
    public final int hashCode()
    {
        return bits;
    }
}
