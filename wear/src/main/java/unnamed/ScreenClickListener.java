package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.clockwork.common.wearable.wearmaterial.picker.WearPicker;
import com.google.android.wearable.deskclock.alarm.AlarmSettingsActivity;
import com.google.android.wearable.deskclock.alarm.ChooseRepeatingDaysActivity;
import com.google.android.wearable.deskclock.common.AppComponent;
import com.google.android.wearable.deskclock.firing.FiringTimersRoundView;

/**
 * The click switch of the watch's screens, by case. The firing timers' dismiss button: dismisses
 * them all through the app's firing controller. On the Wear Material picker: case 8, a tap on the
 * header goes back to the column before; case 9, the next/confirm button moves on to the next
 * column (mode 2) or confirms the picked values through the picker's selection callback (mode 1).
 * The alarm settings' time chip (12), days chip (13) and delete button (14); the repeat-days
 * screen's done button (15); the duplicate-alarm question's replace (16) and keep (17) buttons,
 * which answer the screen that asked.
 */
public final class ScreenClickListener implements View.OnClickListener {
    private final FiringTimersRoundView view;
    private final WearPicker picker;
    private final Object screen;
    private final int kind;

    public ScreenClickListener(FiringTimersRoundView view, int kind) {
        this.view = view;
        this.picker = null;
        this.screen = null;
        this.kind = kind;
    }

    public ScreenClickListener(WearPicker picker, int kind) {
        this.view = null;
        this.picker = picker;
        this.screen = null;
        this.kind = kind;
    }

    public ScreenClickListener(Activity screen, int kind) {
        this.view = null;
        this.picker = null;
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (screen != null) {
            onScreenClick();
            return;
        }
        if (picker == null) {
            ((FiringController) AppComponent.get(v.getContext()).firingControllerProvider.get()).dismissTimer();
            return;
        }
        int selected = picker.getSelectedIndex();
        if (kind == 8) {
            if (selected > 0) picker.scrollToPosition(selected - 1);
        } else if (kind == 9) {
            if (picker.arrowMode == 2) {
                picker.scrollToPosition(selected + 1);
            } else if (picker.arrowMode == 1 && picker.selectionCallback != null) {
                picker.selectionCallback.onSelected();
            }
        }
    }

    private void onScreenClick() {
        switch (kind) {
            case 12:
                ((AlarmSettingsActivity) screen).presenter.onStartTimeClicked();
                break;
            case 13:
                ((AlarmSettingsActivity) screen).presenter.onDaysClicked();
                break;
            case 14:
                ((AlarmSettingsActivity) screen).presenter.onDeleteClicked();
                break;
            case 15:
                ((ChooseRepeatingDaysActivity) screen).dayState.save();
                break;
            case 16:
            case 17:
                Activity activity = (Activity) screen;
                activity.setResult(Activity.RESULT_OK,
                        new Intent().putExtra("alarm_overwrite_duplicate", kind == 16));
                activity.finish();
                break;
            default:
                throw new IllegalStateException("Unknown button " + kind);
        }
    }
}
