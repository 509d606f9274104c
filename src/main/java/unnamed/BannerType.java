/*
 * Banner kinds, each with a priority code used by BannerItem.COMPARATOR and the LoggedBannerType
 * it maps to. Lower codes sort first: SILENT_SETTING_BLOCKED_NOTIFICATIONS (50) comes before
 * ALARM_SYNC_WATCH_DISCONNECTED (200), and NONE (-1) comes before both.
 */
package unnamed;
import kotlin.enums.EnumEntriesKt;

public enum BannerType {
    NONE(-1, LoggedBannerType.UNKNOWN_BANNER_TYPE),
    SILENT_SETTING_BLOCKED_NOTIFICATIONS(50, LoggedBannerType.SILENT_SETTING_BLOCKED_NOTIFICATIONS),
    SILENT_SETTING_ALARMS_BLOCKED_BY_DND(60, LoggedBannerType.SILENT_SETTING_ALARMS_BLOCKED_BY_DND),
    SILENT_SETTING_VIBRATION_DISABLED(70, LoggedBannerType.SILENT_SETTING_VIBRATION_DISABLED),
    SILENT_SETTING_SILENT_RINGTONE(80, LoggedBannerType.SILENT_SETTING_SILENT_RINGTONE),
    SILENT_SETTING_LOW_VOLUME(90, LoggedBannerType.SILENT_SETTING_LOW_VOLUME),
    ALARM_SYNC_WATCH_DISCONNECTED(200, LoggedBannerType.ALARM_SYNC_WATCH_DISCONNECTED);

    public final int code;

    /**
     * NONE maps to UNKNOWN_BANNER_TYPE; every other constant maps to the LoggedBannerType of the
     * same name.
     */
    public final LoggedBannerType messageType;

    static {
        EnumEntriesKt.enumEntries(values());
    }

    BannerType(int code, LoggedBannerType messageType) {
        this.code = code;
        this.messageType = messageType;
    }
}
