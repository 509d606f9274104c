package unnamed;

import java.util.Calendar;

/**
 * The days of the week an alarm repeats on, as the "days_of_week" bitmask of the alarm intents and
 * data items: bit (d - 1) stands for Calendar day d (bit 0 Sunday ... bit 6 Saturday); 0 is a
 * one-time alarm.
 */
public final class RepeatingDays {
    public final int bitmask;

    public RepeatingDays(int bitmask) {
        this.bitmask = bitmask & 0x7f;
    }

    public boolean isRepeating() {
        return bitmask != 0;
    }

    public boolean isSet(int calendarDay) {
        return (bitmask & (1 << (calendarDay - 1))) != 0;
    }

    /** Days from the given Calendar day to the next set day, 0 when that day is set; -1 if none. */
    public int daysToNextSetDay(int calendarDay) {
        if (!isRepeating()) return -1;
        for (int i = 0; i < 7; i++) {
            if (isSet((calendarDay - 1 + i) % 7 + 1)) return i;
        }
        return -1;
    }

    @Override
    public String toString() {
        if (!isRepeating()) return "never";
        StringBuilder sb = new StringBuilder();
        String[] names = {"SU", "MO", "TU", "WE", "TH", "FR", "SA"};
        for (int d = Calendar.SUNDAY; d <= Calendar.SATURDAY; d++) {
            if (isSet(d)) sb.append(sb.length() == 0 ? "" : ",").append(names[d - 1]);
        }
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RepeatingDays && ((RepeatingDays) o).bitmask == bitmask;
    }

    @Override
    public int hashCode() {
        return bitmask;
    }
}
