/*
 * Turns an object into an int key, with the constructor's mode choosing how. Mode 0 scores an
 * Alarm2 by its minute distance from 08:00. Mode 1 gives every Integer the key 1. Mode 2 gives a
 * RingtoneType's ordinal. Any other mode gives a Timer2's id.
 */
package unnamed;

import java.util.function.ToIntFunction;

public final class MultiModeToIntFunction implements ToIntFunction {
    public MultiModeToIntFunction(final int mode) {
        this.mode = mode;
    }

    @Override
    public final int applyAsInt(final Object o) {
        switch (mode) {
            case 1:
                final Integer value = (Integer)o;
                final AlarmDays allDays = AlarmDays.ALL_DAYS;
                return 1;
            case 2:
                final RingtoneType provider = (RingtoneType)o;
                final RingtoneType system = RingtoneType.SYSTEM;
                return provider.ordinal();
            case 0:
                final Alarm2 alarm2 = (Alarm2)o;
                final AlarmDateRange noRepeat = Alarm2.NO_REPEAT;
                // Distance in minutes from 08:00, wrapping around midnight.
                final int abs = Math.abs(60 * alarm2.hour + alarm2.minute - 480);
                // Example: 23:30 gives |1410 - 480| = 930, and min(930, 1440 - 930) = 510.
                return Math.min(abs, 1440 - abs);
            default:
                return ((Timer2)o).id;
        }
    }

    private final int mode;
}
