package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.google.android.wearable.deskclock.timer.ShowTimersActivity;

/** The timer list's row taps, handed to the list's presenter (made with the screen, before it). */
public final class TimerListClickListener implements AdapterView.OnItemClickListener {
    private final ShowTimersActivity activity;

    public TimerListClickListener(ShowTimersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.presenter.onItemClicked(position);
    }
}
