/*
 * Applies a weekday toggle to one of four bedtime screens, chosen by the kind code given at
 * construction, and saves the new weekday set. Every branch rejects a change that would leave no
 * day selected: it returns false and writes nothing.
 */
package unnamed;

import com.android.deskclock.bedtime.BedtimeMorningOnboardingActivity;
import com.android.deskclock.bedtime.BedtimeNightOnboardingActivity;

public final class WeekdayToggleListener implements OnDayToggledListener {
    /**
     * 0 is the morning onboarding activity, 1 the morning dialog, 2 the night dialog, and any
     * other value the night onboarding activity. target must match, or the cast throws.
     */
    private final int kind;
    public final Object target;

    public WeekdayToggleListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onDayToggled(int day, boolean checked) {
        if (kind != 0) {
            if (kind != 1) {
                // Bedtime weekdays are shifted by the bedtime/wakeup day offset while toggling.
                if (kind == 2) {
                    BedtimeNightDialogFragment fragment = (BedtimeNightDialogFragment) target;
                    BedtimeSettings settings = fragment.bedtimeController.getSettings();
                    // The toggle is applied to the shifted set, and the result is shifted back by
                    // -offset before saving. This way the stored bedtime set keeps the alignment
                    // the settings use.
                    int offset = settings.compareBedtimeToWakeup();
                    WeekdaySet adjusted = settings.bedtimeWeekdays.shift(offset);
                    WeekdaySet updated = adjusted.withDay(day, checked);
                    if (updated.isNotEmpty()) {
                        fragment.bedtimeController.setWeekdays(updated.shift(-offset));
                        return true;
                    }
                    return false;
                } else {
                    BedtimeNightOnboardingActivity activity = (BedtimeNightOnboardingActivity) target;
                    BedtimeSettings settings = activity.bedtimeController.getSettings();
                    int offset = settings.compareBedtimeToWakeup();
                    WeekdaySet adjusted = settings.bedtimeWeekdays.shift(offset);
                    WeekdaySet updated = adjusted.withDay(day, checked);
                    if (updated.isNotEmpty()) {
                        activity.bedtimeController.setWeekdays(updated.shift(-offset));
                        return true;
                    }
                    return false;
                }
            } else {
                BedtimeMorningDialogFragment fragment = (BedtimeMorningDialogFragment) target;
                // The morning dialog saves only through workflowManager, while kind 0 also calls
                // controller.setWeekdays.
                WeekdaySet updated = fragment.bedtimeController.getSettings().wakeupWeekdays.withDay(day, checked);
                if (updated.isNotEmpty()) {
                    fragment.workflowManager.setRingtoneSetting(updated);
                    return true;
                }
                return false;
            }
        } else {
            BedtimeMorningOnboardingActivity activity = (BedtimeMorningOnboardingActivity) target;
            WeekdaySet updated = activity.controller.getSettings().wakeupWeekdays.withDay(day, checked);
            if (updated.isNotEmpty()) {
                // The same set goes to both the settings store and the controller.
                activity.settings.setRingtoneSetting(updated);
                activity.controller.setWeekdays(updated);
                return true;
            }
            return false;
        }
    }
}
