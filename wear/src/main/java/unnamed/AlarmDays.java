package unnamed;

/** The days an alarm repeats on, as the "days_of_week" bitmask (see {@link RepeatingDays}). */
public final class AlarmDays {
    public final int bits;

    public AlarmDays(int bits) {
        this.bits = bits & 0x7f;
    }
}
