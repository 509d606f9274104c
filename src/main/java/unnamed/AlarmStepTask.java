/*
 * Advances the alarm screen by step number. Step 0, the default of the one-argument constructor,
 * scales the hint view in. Step 1 scrolls the sunrise content in time with the sunrise and reposts
 * itself. Any other step starts the firing animation. Step 0 hands a step 2 task to startAnimator,
 * so the firing animation follows the hint animation.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.view.View;

import com.android.deskclock.alarms.AlarmActivity;

import java.util.Calendar;

/**
 * Task to transition between different animation stages.
 */
public final class AlarmStepTask implements Runnable {
    /**
     * Stays zero unless the two-argument constructor sets it.
     */
    private int step;

    public AlarmStepTask(AlarmActivity activity) {
        this.activity = activity;
    }

    public AlarmStepTask(AlarmActivity alarmActivity, int i) {
        this.step = i;
        this.activity = alarmActivity;
    }

    public final AlarmActivity activity;

    @Override
    public final void run() {
        switch (step) {
            case 0:
                AlarmActivity alarmActivity = this.activity;
                // When skipAnimation returns true nothing runs, including the step 2 follow-up.
                if (!alarmActivity.skipAnimation(alarmActivity.hintView)) {
                    View view = alarmActivity.hintView;
                    // Putting the pivot at the right edge makes the horizontal scale from 0 to 1
                    // grow the hint out of its right side.
                    view.setPivotX((float) view.getWidth());
                    ObjectAnimator ofFloat = ObjectAnimator.ofFloat(alarmActivity.hintView, View.SCALE_X, new float[]{0.0f, 1.0f});
                    alarmActivity.startAnimator(alarmActivity.hintView, ofFloat, new AlarmStepTask(alarmActivity, 2));
                    return;
                }
                return;
            case 1:
                AlarmActivity alarmActivity2 = this.activity;
                if (alarmActivity2.controller.getStatus() == AlarmState.SUNRISING) {
                    int height = alarmActivity2.sunriseContentView.getHeight() - alarmActivity2.sunriseScrollView.getHeight();
                    // When the content fits inside the scroll view there is nothing to scroll, so
                    // the check is repeated after 1000 ms.
                    if (height <= 0) {
                        alarmActivity2.motionLayout.postDelayed(alarmActivity2.sunriseScrollUpdater, 1000);
                        return;
                    }
                    OperativeAlarmController controller = alarmActivity2.controller;
                    eax.l(controller.getStatus() == AlarmState.SUNRISING, "cannot compute sunrise time range in %s", controller.getStatus());
                    AlarmInstance instance = controller.getCurrentInstance();
                    // Range from the start of the sunrise to the alarm time.
                    ecn sunriseRange = ecn.d(instance.getSunriseTime(), instance.getAlarmTime());
                    long timeInMillis = ((Calendar) sunriseRange.f()).getTimeInMillis();
                    Calendar calendar = AppController.INSTANCE.getCalendar();
                    long timeInMillis2 = calendar.getTimeInMillis();
                    // Before the range starts, the view scrolls to the top and the next run is
                    // posted for exactly when the range begins.
                    if (calendar.before(sunriseRange.f())) {
                        AlarmActivity.LOGGER.v("sunriseScrollUpdater before Sunrise: %dms", timeInMillis - timeInMillis2);
                        alarmActivity2.motionLayout.postDelayed(alarmActivity2.sunriseScrollUpdater, timeInMillis - timeInMillis2);
                        height = 0;
                    } else if (calendar.after(sunriseRange.g())) {
                        // Past the end there is no repost, and the scroll goes to the full
                        // overflow height.
                        AlarmActivity.LOGGER.w("sunriseScrollUpdater after Sunrise but state is sunrising!");
                    } else {
                        long timeInMillis3 = ((Calendar) sunriseRange.g()).getTimeInMillis() - timeInMillis;
                        long j = (long) height;
                        // The offset is the elapsed share of the range times the overflow. With
                        // 600 px of overflow and a 30-minute range (1,800,000 ms), 15 minutes in
                        // gives 300 px, and the next update comes after 1,800,000 / 600 = 3000 ms,
                        // roughly one pixel per post.
                        height = (int) (((timeInMillis2 - timeInMillis) * j) / timeInMillis3);
                        alarmActivity2.motionLayout.postDelayed(alarmActivity2.sunriseScrollUpdater, timeInMillis3 / j);
                    }
                    alarmActivity2.sunriseScrollView.scrollTo(0, height);
                    return;
                }
                return;
            default:
                // Reached for step 2, the follow-up that step 0 queues.
                this.activity.startFiringAnimation();
                return;
        }
    }
}
