package unnamed;

/**
 * The repeat-days screen's reading of the "days_of_week" bitmask (AlarmData keeps it as {@link AlarmDays}):
 * bit i stands for Calendar day i + 1 (bit 0 Sunday ... bit 6 Saturday); 0 is a one-time alarm.
 */
public final class DaysOfWeek {
    public final int bits;

    public DaysOfWeek(int bits) {
        this.bits = bits & 0x7f;
    }

    public boolean isRepeating() {
        return bits != 0;
    }

    /** Whether bit i (Calendar day i + 1) is set. */
    public boolean isSet(int i) {
        return (bits & (1 << i)) != 0;
    }

    /** The Calendar day of bit i. */
    public static int toCalendarDay(int i) {
        return i + 1;
    }

    /** The bit of a Calendar day. */
    public static int bitOf(int calendarDay) {
        return 1 << (calendarDay - 1);
    }
}
