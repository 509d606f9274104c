package unnamed;

import com.android.deskclock.alarms.gastown.ui.GastownAlarmActivity;

/**
 * Runs when the ringing screen's reveal (the strip that grows out of the alarm button, then
 * fades) has ended: plays it again, so it keeps hinting at the swipe while the alarm fires.
 * animateRevealIn plays nothing once the layout has left the firing state, which ends the loop.
 */
public final class RevealAgainRunnable implements Runnable {
    private final GastownAlarmActivity activity;

    public RevealAgainRunnable(GastownAlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.animateRevealIn();
    }
}
