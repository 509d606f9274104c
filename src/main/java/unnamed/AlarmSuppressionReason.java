/*
 * Protobuf-style enum whose constants label why an alarm was suppressed, each bound to a wire
 * number equal to its position, 0 to 29, plus UNRECOGNIZED at -1. forNumber turns a number back
 * into a constant, getNumber does the reverse, and toString prints the number instead of the name,
 * so ALARMS_BLOCKED_BY_DND shows as "21". The two deprecated constants still encode and decode
 * like the others.
 */
package unnamed;

import com.google.protobuf.Internal;

public enum AlarmSuppressionReason implements Internal.EnumLite {
    UNSPECIFIED(0),
    TOTAL_SILENCE(1),
    @Deprecated
    ALARMS_BLOCKED(2),
    MUTED_VOLUME(3),
    SILENT_RINGTONE(4),
    BLOCKED_NOTIFICATIONS(5),
    BLOCKED_FIRING_NOTIFICATION(6),
    BACKGROUND_RESTRICTED(7),
    BLOCKED_EXACT_ALARM(8),
    VIRTUAL_REALITY(9),
    LOW_VOLUME(10),
    BATTERY_SAVER(11),
    OVERLAPPING_ALARMS(12),
    VIBRATION_DISABLED(13),
    PIXIES_WHERE_IS_MY_MIND(14),
    PENDING_INTENT_CANCELED(15),
    EXCEPTION(16),
    @Deprecated
    ALARM_NOT_FIRED_UNKNOWN_REASON(17),
    ALARM_NOT_FIRED_DEFAULT(18),
    ALARM_FIRED_BUT_INTERRUPTED_DEFAULT(19),
    ALARM_FIRED_UNTIL_AUTO_SILENCE_DEFAULT(20),
    ALARMS_BLOCKED_BY_DND(21),
    ALARM_NOT_FIRED_TIME_OR_TIMEZONE_CHANGED(22),
    ALARM_FIRED_BUT_INTERRUPTED_TIME_OR_TIMEZONE_CHANGED(23),
    ALARM_NOT_FIRED_POTENTIAL_POWER_OFF(24),
    ALARM_FIRED_BUT_INTERRUPTED_POTENTIAL_POWER_OFF(25),
    ALARM_NOT_FIRED_FORCE_STOPPED_OR_PRIVATE_SPACE(26),
    ALARM_FIRED_BUT_INTERRUPTED_FORCE_STOPPED_OR_PRIVATE_SPACE(27),
    ALARM_NOT_FIRED_POTENTIAL_ANR(28),
    ALARM_FIRED_BUT_INTERRUPTED_POTENTIAL_ANR(29),
    UNRECOGNIZED(-1);

    /**
     * Wire number given in the constructor; it is -1 only for UNRECOGNIZED, which getNumber
     * refuses to return.
     */
    private final int number;

    AlarmSuppressionReason(int i) {
        this.number = i;
    }

    /**
     * Maps a wire number to its constant with one case for each value from 0 to 29; for example,
     * 14 gives PIXIES_WHERE_IS_MY_MIND and 21 gives ALARMS_BLOCKED_BY_DND.
     */
    public static AlarmSuppressionReason forNumber(int i) {
        switch (i) {
            case 0:
                return UNSPECIFIED;
            case 1:
                return TOTAL_SILENCE;
            case 2:
                return ALARMS_BLOCKED;
            case 3:
                return MUTED_VOLUME;
            case 4:
                return SILENT_RINGTONE;
            case 5:
                return BLOCKED_NOTIFICATIONS;
            case 6:
                return BLOCKED_FIRING_NOTIFICATION;
            case 7:
                return BACKGROUND_RESTRICTED;
            case 8:
                return BLOCKED_EXACT_ALARM;
            case 9:
                return VIRTUAL_REALITY;
            case 10:
                return LOW_VOLUME;
            case 11:
                return BATTERY_SAVER;
            case 12:
                return OVERLAPPING_ALARMS;
            case 13:
                return VIBRATION_DISABLED;
            case 14:
                return PIXIES_WHERE_IS_MY_MIND;
            case 15:
                return PENDING_INTENT_CANCELED;
            case 16:
                return EXCEPTION;
            case 17:
                return ALARM_NOT_FIRED_UNKNOWN_REASON;
            case 18:
                return ALARM_NOT_FIRED_DEFAULT;
            case 19:
                return ALARM_FIRED_BUT_INTERRUPTED_DEFAULT;
            case 20:
                return ALARM_FIRED_UNTIL_AUTO_SILENCE_DEFAULT;
            case 21:
                return ALARMS_BLOCKED_BY_DND;
            case 22:
                return ALARM_NOT_FIRED_TIME_OR_TIMEZONE_CHANGED;
            case 23:
                return ALARM_FIRED_BUT_INTERRUPTED_TIME_OR_TIMEZONE_CHANGED;
            case 24:
                return ALARM_NOT_FIRED_POTENTIAL_POWER_OFF;
            case 25:
                return ALARM_FIRED_BUT_INTERRUPTED_POTENTIAL_POWER_OFF;
            case 26:
                return ALARM_NOT_FIRED_FORCE_STOPPED_OR_PRIVATE_SPACE;
            case 27:
                return ALARM_FIRED_BUT_INTERRUPTED_FORCE_STOPPED_OR_PRIVATE_SPACE;
            case 28:
                return ALARM_NOT_FIRED_POTENTIAL_ANR;
            case 29:
                return ALARM_FIRED_BUT_INTERRUPTED_POTENTIAL_ANR;
            // Any other number yields null rather than UNRECOGNIZED, and that includes -1, so
            // callers must check the result for null.
            default:
                return null;
        }
    }

    @Override // unnamed.ProtoEnum
    public final int getNumber() {
        // UNRECOGNIZED has no real wire number, so asking for one throws instead of handing out
        // -1.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return this.number;
    }

    /**
     * Prints the number, not the name; on UNRECOGNIZED it prints "-1" without throwing, unlike
     * getNumber.
     */
    @Override
    public final String toString() {
        return Integer.toString(this.number);
    }
}
