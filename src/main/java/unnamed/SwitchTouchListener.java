package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.materialswitch.MaterialSwitch;

public final class SwitchTouchListener implements View.OnTouchListener {

    public final Context context;
    public final AlarmItemViewHolder switchView;

    public SwitchTouchListener(AlarmItemViewHolder alarmItemViewHolder, Context context2) {
        this.switchView = alarmItemViewHolder;
        this.context = context2;
    }

    /**
     * On press (ACTION_DOWN) a short haptic pulse previews the opposite state; on release
     * (ACTION_UP) a forced one follows the current checked state (VibrationUtils). Returning
     * false leaves the event for the switch to handle.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        Context context2 = this.context;
        AlarmItemViewHolder alarmItemViewHolder = this.switchView;
        if (action == 0) {
            MaterialSwitch alarmSwitch = alarmItemViewHolder.alarmSwitch;
            VibrationUtils.vibrate(context2, alarmSwitch, !alarmSwitch.isChecked(), false);
        } else if (action == 1) {
            MaterialSwitch materialSwitch = alarmItemViewHolder.alarmSwitch;
            VibrationUtils.vibrate(context2, materialSwitch, materialSwitch.isChecked(), true);
        }
        return false;
    }
}
