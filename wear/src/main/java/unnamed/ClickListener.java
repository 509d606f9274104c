package unnamed;

import android.view.View;

import com.google.android.wearable.deskclock.handwash.StartHandWashActivity;
import com.google.android.wearable.deskclock.stopwatch.StopwatchRoundActivity;
import com.google.android.wearable.deskclock.timer.TimerCountdownActivity;

/**
 * The click of a screen's button; the id says which: 2 calls off a hand wash before it starts, 4
 * resets the stopwatch, 5 starts or pauses it; on the timer's countdown 9 cancels, 10 resets, 11 starts or pauses it;
 * 12 is the date picker's done button.
 */
public final class ClickListener implements View.OnClickListener {
    private final Object owner;
    private final int id;

    public ClickListener(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        switch (id) {
            case 2:
                ((StartHandWashActivity) owner).finish();
                break;
            case 4:
                ((StopwatchRoundActivity) owner).presenter.reset();
                break;
            case 5:
                ((StopwatchRoundActivity) owner).presenter.toggle();
                break;
            case 9:
                ((TimerCountdownActivity) owner).presenter.presenter.cancel();
                break;
            case 10:
                ((TimerCountdownActivity) owner).presenter.presenter.reset();
                break;
            case 11:
                ((TimerCountdownActivity) owner).presenter.presenter.toggle();
                break;
            case 12:
                ((PickerBase) owner).done();
                break;
            default:
                throw new IllegalStateException("no click handler " + id);
        }
    }
}
