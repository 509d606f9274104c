/*
 * Click listener that closes the alarm selection activity it was built with, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.android.deskclock.AlarmSelectionActivity;

public final class FinishOnClickListener implements View.OnClickListener {
    final AlarmSelectionActivity activity;

    public FinishOnClickListener(AlarmSelectionActivity alarmSelectionActivity) {
        this.activity = alarmSelectionActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
