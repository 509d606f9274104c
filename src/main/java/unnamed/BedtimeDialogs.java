package unnamed;

import android.text.format.DateFormat;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;

/**
 * The time pickers of the bedtime screens (night and morning onboarding, the schedule): one sets
 * the bedtime, the other the wake-up time. A picked bedtime is stored in the bedtime schedule
 * through the sleep controller, which tells the screens; a picked wake-up time moves the wake-up
 * alarm (ClockFacade.setWakeupWindow). A pick equal to the other time of the schedule is refused (a
 * schedule's bedtime and wake-up must differ).
 */
public final class BedtimeDialogs {
    private static final String TAG_BEDTIME = "bedtime_time_picker";
    private static final String TAG_WAKEUP = "wakeup_time_picker";

    private BedtimeDialogs() {
    }

    public static void showBedtimeDialog(FragmentActivity activity) {
        show(activity, true);
    }

    public static void showWakeupDialog(FragmentActivity activity) {
        show(activity, false);
    }

    private static void show(FragmentActivity activity, final boolean bedtime) {
        final String tag = bedtime ? TAG_BEDTIME : TAG_WAKEUP;
        // A picker already showing (a second tap, or one restored after rotation) is kept.
        if (activity.getSupportFragmentManager().findFragmentByTag(tag) != null) {
            return;
        }
        final SleepController controller = ClockFacade.INSTANCE.app.sleepController;
        Bedtime schedule = controller.getSettings();
        final MaterialTimePicker picker = new MaterialTimePicker.Builder()
                .setTimeFormat(DateFormat.is24HourFormat(activity) ? TimeFormat.CLOCK_24H : TimeFormat.CLOCK_12H)
                .setHour(bedtime ? schedule.bedtimeHour : schedule.wakeupHour)
                .setMinute(bedtime ? schedule.bedtimeMinute : schedule.wakeupMinute)
                .build();
        picker.addOnPositiveButtonClickListener(v -> {
            Bedtime current = controller.getSettings();
            int hour = picker.getHour();
            int minute = picker.getMinute();
            boolean clash = bedtime
                    ? hour == current.wakeupHour && minute == current.wakeupMinute
                    : hour == current.bedtimeHour && minute == current.bedtimeMinute;
            if (clash) {
                return;
            }
            if (!bedtime) {
                // The wake-up time is the wake-up alarm's: moved on the alarm (as the morning
                // onboarding's buttons do), which the schedule then follows; with no alarm yet, in
                // the schedule.
                ClockFacade.INSTANCE.setWakeupWindow(hour, minute);
                return;
            }
            Bedtime updated = current.withBedtime(hour, minute);
            // An unchanged time comes back as the same schedule, which needs no storing.
            if (updated != current) {
                controller.applySettings(updated);
            }
        });
        picker.show(activity.getSupportFragmentManager(), tag);
    }
}
