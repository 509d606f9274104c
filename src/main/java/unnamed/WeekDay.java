package unnamed;

import com.google.protobuf.Internal;

/**
 * A day of the week as the logged settings number it (the common protos' day-of-week numbering:
 * Monday 1 to Sunday 7, 0 unspecified). The week start setting logs its first day with it.
 */
public enum WeekDay implements Internal.EnumLite {
    DAY_OF_WEEK_UNSPECIFIED(0),
    MONDAY(1),
    TUESDAY(2),
    WEDNESDAY(3),
    THURSDAY(4),
    FRIDAY(5),
    SATURDAY(6),
    SUNDAY(7);

    private final int value;

    WeekDay(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
