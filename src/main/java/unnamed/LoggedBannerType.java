/*
 * Protobuf enum of the logged banner types, each with its wire number; UNRECOGNIZED (-1) holds
 * numbers this enum does not list.
 */
package unnamed;

import com.google.protobuf.Internal;

public enum LoggedBannerType
        implements Internal.EnumLite {
    UNKNOWN_BANNER_TYPE(0),
    SILENT_SETTING_BLOCKED_NOTIFICATIONS(1),
    SILENT_SETTING_ALARMS_BLOCKED_BY_DND(2),
    SILENT_SETTING_VIBRATION_DISABLED(3),
    SILENT_SETTING_SILENT_RINGTONE(4),
    SILENT_SETTING_LOW_VOLUME(5),
    ALARM_SYNC_WATCH_DISCONNECTED(6),
    UNRECOGNIZED(-1);
    private final int number;

    private LoggedBannerType(int number) {
        this.number = number;
    }

    @Override
    public final int getNumber() {
        // UNRECOGNIZED has no real wire number, so it throws rather than return -1.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return this.number;
    }

    @Override
    public final String toString() {
        return Integer.toString(this.number);
    }
}
