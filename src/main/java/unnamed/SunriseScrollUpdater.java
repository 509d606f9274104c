package unnamed;

import com.android.deskclock.alarms.gastown.ui.GastownAlarmActivity;

import java.util.Objects;

/**
 * While the sunrise runs (from fifteen minutes before the alarm to the alarm), scrolls the ringing
 * screen's sunrise image down in step with the time, so the picture rises with the light, and
 * posts itself again for the next pixel. It stops once the screen leaves the sunrise state.
 */
public final class SunriseScrollUpdater implements Runnable {
    private final GastownAlarmActivity activity;

    public SunriseScrollUpdater(GastownAlarmActivity activity) {
        this.activity = Objects.requireNonNull(activity);
    }

    @Override
    public final void run() {
        AlarmActivityViewModel viewModel = activity.viewModel;
        if (viewModel == null || viewModel.getState() != AlarmUiState.SUNRISING) {
            return;
        }
        // How far the image extends past the scroll view; nothing to scroll yet (not laid out),
        // so look again in a second.
        int overflow = activity.alarmImage.getHeight() - activity.scrollView.getHeight();
        if (overflow <= 0) {
            activity.motionLayout.postDelayed(this, 1000);
            return;
        }
        AlarmInstance2 instance = viewModel.getInstance();
        long sunriseStart = instance.getCalendarFifteenMinutesBefore().getTimeInMillis();
        long alarmTime = instance.getCalendar().getTimeInMillis();
        long now = System.currentTimeMillis();
        int scrollY;
        if (now < sunriseStart) {
            // Before the sunrise: stay at the top and look again when it starts.
            activity.motionLayout.postDelayed(this, sunriseStart - now);
            scrollY = 0;
        } else if (now > alarmTime) {
            // Past the alarm time: the whole image has risen.
            scrollY = overflow;
        } else {
            // Linear in time, in long to avoid overflow: a 900000 ms range, 300 px and 450000 ms
            // gone give 150 px; the next step comes after 900000 / 300 = 3000 ms.
            long range = alarmTime - sunriseStart;
            scrollY = (int) (((now - sunriseStart) * overflow) / range);
            activity.motionLayout.postDelayed(this, range / overflow);
        }
        activity.scrollView.scrollTo(0, scrollY);
    }
}
