package unnamed;

import com.android.deskclock.R;

import java.util.EnumSet;
import java.util.Set;

/**
 * Why an alarm could not ring as set (or was not heard), as kept with a missed instance. Each
 * reason reports as the suppression reason of the same name; a missed instance is stored under
 * the reason's name.
 */
public enum AlarmIssueReason {
    TOTAL_SILENCE(AlarmSuppressionReason.TOTAL_SILENCE, R.string.alarm_missed_title, R.string.alarm_missed_total_silence),
    ALARMS_BLOCKED_BY_DND(AlarmSuppressionReason.ALARMS_BLOCKED_BY_DND, R.string.alarm_missed_title, R.string.alarm_missed_blocked_by_dnd),
    MUTED_VOLUME(AlarmSuppressionReason.MUTED_VOLUME, R.string.alarm_silent_title, R.string.alarm_missed_muted_volume),
    LOW_VOLUME(AlarmSuppressionReason.LOW_VOLUME, R.string.alarm_quiet_title, R.string.alarm_missed_low_volume),
    SILENT_RINGTONE(AlarmSuppressionReason.SILENT_RINGTONE, R.string.alarm_silent_title, R.string.alarm_missed_silent_ringtone),
    VIBRATION_DISABLED(AlarmSuppressionReason.VIBRATION_DISABLED, R.string.alarm_no_vibration_title, R.string.alarm_missed_vibration_disabled),
    BLOCKED_FIRING_NOTIFICATION(AlarmSuppressionReason.BLOCKED_FIRING_NOTIFICATION, R.string.alarm_missed_title, R.string.alarm_missed_blocked_notification),
    BACKGROUND_RESTRICTED(AlarmSuppressionReason.BACKGROUND_RESTRICTED, R.string.alarm_missed_title, R.string.alarm_missed_background_restricted),
    BATTERY_SAVER(AlarmSuppressionReason.BATTERY_SAVER, R.string.alarm_missed_title, R.string.alarm_missed_battery_saver),
    ALARM_FIRED_UNTIL_AUTO_SILENCE_DEFAULT(AlarmSuppressionReason.ALARM_FIRED_UNTIL_AUTO_SILENCE_DEFAULT, R.string.alarm_missed_title, R.string.alarm_missed_auto_silenced),
    PIXIES_WHERE_IS_MY_MIND(AlarmSuppressionReason.PIXIES_WHERE_IS_MY_MIND, R.string.alarm_missed_title_no_time, 0);

    /**
     * Reasons under which the clock ended the alarm by itself (it rang until auto-silence, or it
     * could not be shown); such a missed instance is recorded as auto-dismissed.
     */
    public static final Set<AlarmIssueReason> AUTO_DISMISS_REASONS =
            EnumSet.of(ALARM_FIRED_UNTIL_AUTO_SILENCE_DEFAULT, PIXIES_WHERE_IS_MY_MIND);

    public final AlarmSuppressionReason suppressionReason;
    /** Title and description of the missed-alarm notification; 0 when there is none. */
    public final int titleResId;
    public final int descriptionResId;

    AlarmIssueReason(AlarmSuppressionReason suppressionReason, int titleResId, int descriptionResId) {
        this.suppressionReason = suppressionReason;
        this.titleResId = titleResId;
        this.descriptionResId = descriptionResId;
    }
}
