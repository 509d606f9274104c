package unnamed;

import com.android.deskclock.R;
import android.content.Context;
import android.util.ArrayMap;

import java.io.Serializable;
import java.text.DateFormatSymbols;
import java.time.DayOfWeek;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Immutable value type representing between 0 and all 7 weekdays.
 */
public final class DaysOfWeek implements Serializable {

    /** All days of the week; usable for repeating every day. */
    public static final DaysOfWeek ALL = ofBits(0b1111111);

    /** No days of the week; usable for non-repeating events. */
    public static final DaysOfWeek NONE = ofBits(0b0000000);

    /**
     * Mapping of all possible weekday identifiers used in {@link Calendar} to their day-of-week
     * mask.
     */
    private static final Map<Integer, Integer> WEEKDAY_MASKS;
    static {
        // Keys are the Calendar constants, SUNDAY=1 through SATURDAY=7. Values follow the layout
        // of bits: Monday is bit 0 and Sunday is bit 6.
        final Map<Integer, Integer> modifiableMap = new ArrayMap<>(7);
        modifiableMap.put(Calendar.MONDAY, 0b0000001);
        modifiableMap.put(Calendar.TUESDAY, 0b0000010);
        modifiableMap.put(Calendar.WEDNESDAY, 0b0000100);
        modifiableMap.put(Calendar.THURSDAY, 0b0001000);
        modifiableMap.put(Calendar.FRIDAY, 0b0010000);
        modifiableMap.put(Calendar.SATURDAY, 0b0100000);
        modifiableMap.put(Calendar.SUNDAY, 0b1000000);
        // Read-only, so the shared table can't be changed through WEEKDAY_MASKS.
        WEEKDAY_MASKS = Collections.unmodifiableMap(modifiableMap);
    }

    /**
     * The bitmask encapsulating set weekdays where bit0=Monday through bit6=Sunday.
     */
    public final int bits;

    // Intentionally private to ensure the static factory method is used.
    private DaysOfWeek(int bits) {
        // Mask off the unused upper bits.
        this.bits = bits & 0b1111111;
    }

    /**
     * @return a {@code DaysOfWeek} with the day-of-week mask {@code bits}
     */
    public static DaysOfWeek ofBits(int bits) {
        // Upper bits are dropped, so ofBits(0b10000001) yields Monday only.
        return new DaysOfWeek(bits);
    }

    /**
     * @return a {@code DaysOfWeek} repeating on each of {@code daysOfWeek}
     */
    public static DaysOfWeek ofDays(int... daysOfWeek) {
        int bits = 0;
        for (int weekday : daysOfWeek) {
            // Values that are not Calendar weekdays are skipped without error, so ofDays() and
            // ofDays(0) both give an empty set.
            Integer dayMask = WEEKDAY_MASKS.get(weekday);
            if (dayMask != null) {
                bits |= dayMask;
            }
        }
        return new DaysOfWeek(bits);
    }

    /**
     * @return a {@code DaysOfWeek} with the {@code day-of-week} specified set
     * @param dayOfWeek the day of week as defined in {@link Calendar}
     * @param isSelected defines if the {@code day-of-week} will be set or unset
     */
    public final DaysOfWeek withDay(int dayOfWeek , boolean isSelected) {
        // Unlike isSet, an unknown day returns this unchanged instead of throwing.
        final Integer dayMask = WEEKDAY_MASKS.get(dayOfWeek);
        if (dayMask == null) {
            return this;
        }

        // Setting Wednesday on 0b0000001 gives 0b0000101. Clearing a day that isn't set leaves the
        // bits as they were.
        int newBits = isSelected ? (bits | dayMask) : (bits & ~dayMask);
        return new DaysOfWeek(newBits);
    }

    /**
     * @return whether this day-of-week instance is configured to repeat at least once each week
     */
    public final boolean hasAnyDay() {
        return bits != 0;
    }

    /**
     * @return whether the {@code day-of-week} of interest is set
     */
    public final boolean isSet(int day) {
        // Only Calendar.SUNDAY through Calendar.SATURDAY are accepted; any other value throws.
        final Integer dayMask = WEEKDAY_MASKS.get(day);
        if (dayMask == null) {
            throw new IllegalArgumentException(day + " is not a valid weekday");
        }
        return (bits & dayMask) > 0;
    }

    /**
     * @return the number of days from {@code start}, counting forward, until a set day is reached;
     *      0 if no day is set
     */
    public final int nextDay(int start) {
        // start must be a Calendar weekday, or the first isSet call throws. Example: start
        // Wednesday with only Friday set returns 2.
        int day = start;
        for (int i = 0; i < 7; i++) {
            if (isSet(day)) {
                return i;
            }
            // Calendar numbering wraps from Saturday (7) to Sunday (1).
            day = (day >= 7) ? 1 : day + 1;
        }
        // An empty set also returns 0, the same as when start itself is set, so callers must check
        // hasAnyDay to tell the two apart.
        return 0;
    }

    /**
     * @return the number of days from {@code start}, counting backward, until a set day is
     *      reached; 0 if no day is set
     */
    final int previousDay(int start) {
        int day = start;
        for (int i = 0; i < 7; i++) {
            if (isSet(day)) {
                return i;
            }
            // Wraps from Sunday (1) back to Saturday (7). Start Monday with only Saturday set
            // returns 2.
            day = (day <= 1) ? 7 : day - 1;
        }
        return 0;
    }

    /**
     * @return this day-of-week instance with every set day shifted by {@code days}
     */
    public final DaysOfWeek rotate(int days) {
        // Any multiple of 7, negative ones included, leaves every day in place.
        if (days % 7 == 0 || !hasAnyDay()) {
            return this;
        }

        final List<Integer> selectedDays = selectedDays();
        final int n = selectedDays.size();
        final int[] rotated = new int[n];
        for (int i = 0; i < n; i++) {
            // Java % keeps the sign, so this lies in -6..6, and 0 stands for Saturday. Friday (6)
            // plus 1 gives 0; Saturday (7) plus 1 gives 1, Sunday.
            int newDay = (selectedDays.get(i) + days) % 7;
            // Moves 0 and negatives up into 1..7. Sunday (1) rotated by -3 gives -2, which becomes
            // 5, Thursday.
            rotated[i] = newDay > 0 ? newDay : newDay + 7;
        }
        return ofDays(rotated);
    }

    /**
     * @return a localized short string representation of the weekdays in this instance
     */
    public final String toShortString(Context context, AlarmOrder weekdayOrder) {
        return formatDays(context, weekdayOrder, false /* isLong */);
    }

    /**
     * @return a localized full-length string representation of the weekdays in this instance
     */
    public final String toFullString(Context context, AlarmOrder weekdayOrder) {
        return formatDays(context, weekdayOrder, true /* isLong */);
    }

    /**
     * @return a new mutable list of the selected days-of-week sorted from Sunday to Saturday
     */
    public final ArrayList<Integer> selectedDays() {
        final ArrayList<Integer> days = new ArrayList<>(7);
        // Order comes from AlarmOrder.SUN_TO_SAT, not from the bit layout.
        for (int day : AlarmOrder.SUN_TO_SAT.days) {
            if (isSet(day)) {
                days.add(day);
            }
        }
        return days;
    }

    /**
     * @return the selected days as a list of {@link DayOfWeek}, from Sunday to Saturday
     */
    public final List<DayOfWeek> toCalendarDays() {
        final List<DayOfWeek> days = new ArrayList<>(7);
        // Calendar numbers: 1 is Sunday through 7 is Saturday.
        if (isSet(1))  {
            days.add(DayOfWeek.SUNDAY);
        }
        if (isSet(2))  {
            days.add(DayOfWeek.MONDAY);
        }
        if (isSet(3))  {
            days.add(DayOfWeek.TUESDAY);
        }
        if (isSet(4))  {
            days.add(DayOfWeek.WEDNESDAY);
        }
        if (isSet(5))  {
            days.add(DayOfWeek.THURSDAY);
        }
        if (isSet(6))  {
            days.add(DayOfWeek.FRIDAY);
        }
        if (isSet(7))  {
            days.add(DayOfWeek.SATURDAY);
        }
        return days;
    }

    /**
     * @return a string representation of this container for grep'ng in logs
     */
    @Override
    public final String toString() {
        // The longest result, with all seven days set, is 18 characters.
        final StringBuilder sb = new StringBuilder(19);
        sb.append("[");
        // A length above 1 means a day already follows the bracket, so a space is needed. Monday
        // is listed first and Sunday last.
        if (isSet(2)) { sb.append(sb.length() > 1 ? " M" : "M"); }
        if (isSet(3)) { sb.append(sb.length() > 1 ? " T" : "T"); }
        if (isSet(4)) { sb.append(sb.length() > 1 ? " W" : "W"); }
        if (isSet(5)) { sb.append(sb.length() > 1 ? " Th" : "Th"); }
        if (isSet(6)) { sb.append(sb.length() > 1 ? " F" : "F"); }
        if (isSet(7)) { sb.append(sb.length() > 1 ? " Sa" : "Sa"); }
        if (isSet(1)) { sb.append(sb.length() > 1 ? " Su" : "Su"); }
        sb.append("]");
        return sb.toString();
    }

    /**
     * @return a localized string representation of the weekdays in this instance
     */
    private String formatDays(Context context, AlarmOrder weekdayOrder, boolean isLong) {
        if (!hasAnyDay()) {
            return "";
        }

        // Checked before any counting, so seven selected days give the single every-day string
        // instead of a list of names.
        if (bits == ALL.bits) {
            // If every single day is selected, return every day string.
            return context.getString(R.string.every_day);
        }

        int selectedCount = 0;
        for (int day = 1; day <= 7; day++) {
            if (isSet(day)) {
                selectedCount++;
            }
        }

        // Use full weekday names when requested or when at most one day is selected;
        // otherwise use the short names.
        final String[] weekdaysStrings;
        // A single day keeps its full name even when the short form is requested.
        if (isLong || selectedCount <= 1) {
            final DateFormatSymbols symbols = new DateFormatSymbols();
            weekdaysStrings = symbols.getWeekdays();
        } else {
            final DateFormatSymbols symbols = new DateFormatSymbols();
            weekdaysStrings = symbols.getShortWeekdays();
        }

        final String delimiter = context.getString(R.string.day_concat);
        final StringBuilder result = new StringBuilder(40);
        // Output order comes from weekdayOrder, not from the bit layout.
        for (int day : weekdayOrder.days) {
            if (isSet(day)) {
                if (result.length() > 0) {
                    result.append(delimiter);
                }
                // getWeekdays and getShortWeekdays are indexed by Calendar weekday numbers, so day
                // indexes the array directly.
                result.append(weekdaysStrings[day]);
            }
        }
        return result.toString();
    }

    /**
     * @return {@code true} iff {@code o} represents the same day-of-week as this
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact class; because the class is final, this matches an instanceof check.
        if (o == null || getClass() != o.getClass()) return false;

        final DaysOfWeek that = (DaysOfWeek) o;
        return bits == that.bits;
    }

    /**
     * Consistent with equals: equal bits give equal hashes, and each of the 128 possible sets
     * hashes distinctly.
     */
    @Override
    public final int hashCode() {
        return bits;
    }
}
