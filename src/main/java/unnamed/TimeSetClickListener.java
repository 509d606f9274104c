/*
 * Click handler that reads the picker's current time and forwards it to a TimeSelectedListener.
 */
package unnamed;

import android.view.View;

public final class TimeSetClickListener implements View.OnClickListener {
    public final TimeSelectedListener listener;
    public final dyg timePicker;

    @Override
    public void onClick(View v) {
        dyl time = timePicker.aj;
        // time.d is reduced modulo 24, so a value of 24 arrives as 0.
        listener.onTimeSet(v.getContext(), time.d % 24, time.e);
    }

    public TimeSetClickListener(TimeSelectedListener listener, dyg timePicker) {
        this.listener = listener;
        this.timePicker = timePicker;
    }
}
