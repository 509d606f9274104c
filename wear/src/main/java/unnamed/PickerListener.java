package unnamed;

import com.google.android.wearable.deskclock.common.AlarmUtils;
import com.google.android.wearable.deskclock.timer.ChooseTimerLengthRoundInputActivity;

import java.util.concurrent.TimeUnit;

/**
 * Case 0, the timer length screen: the confirmed hours, minutes and seconds start a timer of that
 * length (a length of zero starts nothing), whose countdown then shows unless the caller asked to
 * skip the screens; the picker closes.
 */
public final class PickerListener {
    private final ChooseTimerLengthRoundInputActivity activity;
    private final int kind;

    public PickerListener(ChooseTimerLengthRoundInputActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public void onPicked(int hours, int minutes, int seconds) {
        long length = TimeUnit.HOURS.toMillis(hours) + TimeUnit.MINUTES.toMillis(minutes) + TimeUnit.SECONDS.toMillis(seconds);
        if (length <= 0) {
            CwLog.info("CwTimer", "No timer of length zero");
            return;
        }
        activity.timerStore.startTimer(length, null);
        if (!activity.skipUi) AlarmUtils.showRunningTimer(activity);
        activity.finish();
    }
}
