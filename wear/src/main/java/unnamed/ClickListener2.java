package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.wearable.deskclock.alarm.AlarmSettingsActivity;
import com.google.android.wearable.deskclock.alarm.ChooseRepeatingDaysActivity;
import com.google.android.wearable.deskclock.common.AppComponent;
import com.google.android.wearable.deskclock.firing.FiringTimersRoundView;

/**
 * The click switch of the watch's screens, by case: the firing timers' dismiss button (dismisses
 * them all through the app's firing controller); the alarm settings' time chip (12), days chip
 * (13) and delete button (14); the repeat-days screen's done button (15); the duplicate-alarm
 * confirmation's overwrite (16) and keep (17) buttons, which answer the screen that asked.
 */
public final class ClickListener2 implements View.OnClickListener {
    private final Object target;
    private final int which;

    public ClickListener2(FiringTimersRoundView view, int unusedCase) {
        this.target = view;
        this.which = -1;
    }

    public ClickListener2(Object target, int which) {
        this.target = target;
        this.which = which;
    }

    @Override
    public void onClick(View v) {
        switch (which) {
            case 12:
                ((AlarmSettingsActivity) target).presenter.onStartTimeClicked();
                break;
            case 13:
                ((AlarmSettingsActivity) target).presenter.onDaysClicked();
                break;
            case 14:
                ((AlarmSettingsActivity) target).presenter.onDeleteClicked();
                break;
            case 15:
                ((ChooseRepeatingDaysActivity) target).dayState.save();
                break;
            case 16:
            case 17:
                Activity activity = (Activity) target;
                activity.setResult(Activity.RESULT_OK,
                        new Intent().putExtra("alarm_overwrite_duplicate", which == 16));
                activity.finish();
                break;
            default:
                ((FiringController) AppComponent.get(v.getContext()).firingControllerProvider.get()).dismissTimer();
        }
    }
}
