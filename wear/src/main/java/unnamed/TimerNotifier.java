package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.google.android.wearable.deskclock.common.AppComponent;
import com.google.android.wearable.deskclock.firing.FiringService;
import com.google.android.wearable.deskclock.timer.TimerState;

/**
 * Brings a timer's firing to the user. The static calls serve the components that have only a
 * context (the notification service, the receivers); an instance (one per app) answers the
 * screens: whether a timer fires, and the fire intents ({@code ACTION_FIRE_TIMER} from the locked
 * boot receiver goes the normal way through FiringService; {@code ACTION_REPEAT_FIRE_TIMER} brings
 * the firing screen back to the front).
 */
public final class TimerNotifier {
    private final Context context;
    private final TimerController timerController;
    /** The timer state the tile and complication read. */
    public final TimerState state = new TimerState();

    public TimerNotifier(Context context, TimerController timerController) {
        this.context = context;
        this.timerController = timerController;
    }

    public boolean isFiring() {
        return timerController.isActive();
    }

    public void sendFireIntent(Intent intent) {
        String action = intent.getAction();
        if ("com.google.android.deskclock.ACTION_REPEAT_FIRE_TIMER".equals(action)) {
            timerController.showFiringTimers();
        } else if ("com.google.android.deskclock.ACTION_FIRE_TIMER".equals(action)) {
            Intent firing = new Intent("com.google.android.deskclock.FIRING_TIMER_RECEIVED")
                    .setComponent(new ComponentName(context, FiringService.class))
                    .putExtras(intent);
            if (!firing.hasExtra("firing_timer_fire_time")) {
                firing.putExtra("firing_timer_fire_time", intent.getLongExtra("timer_fire_time", -1L));
            }
            context.startForegroundService(firing);
        } else {
            CwLog.warn("CwTimer", "TimerNotifier: unknown fire intent " + intent);
        }
    }

    /** Makes sure the notification channels the firing notification is posted on exist. */
    public static void prepare(Context context) {
        DeskclockUtils.ensureNotificationChannels(context);
    }

    /**
     * The timer's time came (FiringService asked): the controller makes it fire.
     *
     * @param unused no value is passed for it
     * @param timerId -1 for the watch's own timer, else the phone's id
     */
    public static void show(TimerController controller, Object unused, int timerId, long fireTime, String label) {
        controller.fire(timerId, fireTime, label);
    }

    /** A paused timer's expiry alarm came. */
    public static void expire(Context context, ExpiryNotifier expiryNotifier) {
        CwLog.info("CwTimer", "Expire paused timer");
        expiryNotifier.expire();
    }

    /**
     * The firing screen is shown: the state the tile and complication read says so (posted on
     * the app's event sink for them).
     */
    public static void setTimerState(Context context, TimerState state) {
        state.firing = from(context).isFiring();
        AppComponent.get(context).sink.post(state);
    }

    /** Sets when the timer's glanceable surfaces next change (Long.MAX_VALUE: not while it fires). */
    public static void setDeadlines(Context context, long countdownDeadline, long updateDeadline) {
        TimerState state = from(context).state;
        state.countdownDeadline = countdownDeadline;
        state.updateDeadline = updateDeadline;
        AppComponent.get(context).sink.post(state);
    }

    /** The app's notifier. */
    public static TimerNotifier from(Context context) {
        return (TimerNotifier) AppComponent.get(context).timerNotifierProvider.get();
    }
}
