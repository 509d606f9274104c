package unnamed;
import kotlin.enums.EnumEntriesKt;

/**
 * Each banner carries a numeric code and the message type it reports as. NONE uses code -1 and
 * maps to the unknown banner type.
 */
public enum BannerType {
    NONE(-1, BannerType2.UNKNOWN_BANNER_TYPE),
    SILENT_SETTING_BLOCKED_NOTIFICATIONS(50, BannerType2.SILENT_SETTING_BLOCKED_NOTIFICATIONS),
    SILENT_SETTING_ALARMS_BLOCKED_BY_DND(60, BannerType2.SILENT_SETTING_ALARMS_BLOCKED_BY_DND),
    SILENT_SETTING_VIBRATION_DISABLED(70, BannerType2.SILENT_SETTING_VIBRATION_DISABLED),
    SILENT_SETTING_SILENT_RINGTONE(80, BannerType2.SILENT_SETTING_SILENT_RINGTONE),
    SILENT_SETTING_LOW_VOLUME(90, BannerType2.SILENT_SETTING_LOW_VOLUME),
    ALARM_SYNC_WATCH_DISCONNECTED(200, BannerType2.ALARM_SYNC_WATCH_DISCONNECTED);

    public final int code;

    public final BannerType2 messageType;

    static {
        EnumEntriesKt.enumEntries(values());
    }

    BannerType(int code, BannerType2 messageType) {
        this.code = code;
        this.messageType = messageType;
    }
}
