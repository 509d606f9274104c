package unnamed;

import java.util.EnumSet;
import java.util.Set;

/**
 * Why an alarm could not ring as set (or was not heard), as kept with a missed instance. Each
 * reason reports as the suppression reason of the same name; a missed instance is stored under
 * the reason's name.
 */
public enum AlarmIssueReason {
    TOTAL_SILENCE(AlarmSuppressionReason.TOTAL_SILENCE),
    ALARMS_BLOCKED_BY_DND(AlarmSuppressionReason.ALARMS_BLOCKED_BY_DND),
    MUTED_VOLUME(AlarmSuppressionReason.MUTED_VOLUME),
    LOW_VOLUME(AlarmSuppressionReason.LOW_VOLUME),
    SILENT_RINGTONE(AlarmSuppressionReason.SILENT_RINGTONE),
    VIBRATION_DISABLED(AlarmSuppressionReason.VIBRATION_DISABLED),
    BLOCKED_FIRING_NOTIFICATION(AlarmSuppressionReason.BLOCKED_FIRING_NOTIFICATION),
    BACKGROUND_RESTRICTED(AlarmSuppressionReason.BACKGROUND_RESTRICTED),
    BATTERY_SAVER(AlarmSuppressionReason.BATTERY_SAVER),
    ALARM_FIRED_UNTIL_AUTO_SILENCE_DEFAULT(AlarmSuppressionReason.ALARM_FIRED_UNTIL_AUTO_SILENCE_DEFAULT),
    PIXIES_WHERE_IS_MY_MIND(AlarmSuppressionReason.PIXIES_WHERE_IS_MY_MIND);

    /**
     * Reasons under which the clock ended the alarm by itself (it rang until auto-silence, or it
     * could not be shown); such a missed instance is recorded as auto-dismissed.
     */
    public static final Set<AlarmIssueReason> AUTO_DISMISS_REASONS =
            EnumSet.of(ALARM_FIRED_UNTIL_AUTO_SILENCE_DEFAULT, PIXIES_WHERE_IS_MY_MIND);

    public final AlarmSuppressionReason suppressionReason;

    AlarmIssueReason(AlarmSuppressionReason suppressionReason) {
        this.suppressionReason = suppressionReason;
    }
}
