/*
 * Removes the hand-wash countdown notification when the hand-wash timer finishes; the notification
 * is found by its tag and id, which must match those it was posted with.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import com.google.android.wearable.deskclock.handwash.TimerListener;

/** The hand-wash screen's run is over: its countdown card goes. */
public final class HandWashTimerListener implements TimerListener {
    public final Context context;
    public final NotificationManager notifications;

    public HandWashTimerListener(Context context) {
        this.context = context.getApplicationContext();
        this.notifications = context.getSystemService(NotificationManager.class);
    }

    @Override
    public void onFinish() {
        notifications.cancel("HandWashCountdownNotification", 201);
    }
}
