package unnamed;

import android.content.Context;

import com.google.android.wearable.deskclock.handwash.StartHandWashActivity;
import com.google.android.wearable.deskclock.handwash.TimerController;
import com.google.android.wearable.deskclock.handwash.TimerHandler;
import com.google.android.wearable.deskclock.timer.tile.TimerTileProviderService;
import com.google.android.wearable.deskclock.timer.SetTimerActivity;

import java.util.Locale;

/**
 * A screen's once-a-second step; the id says which: 2 counts the hand wash in (3, 2, 1), then starts
 * it and closes the count-in screen; 7 draws the timer tile again and sends it while it shows a
 * live timer (its refresh delay is above 0).
 */
public final class TickRunnable implements Runnable {
    private final Object owner;
    private final int id;

    public TickRunnable(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public void run() {
        switch (id) {
            case 2: {
                StartHandWashActivity activity = (StartHandWashActivity) owner;
                int left = activity.remainingSeconds.decrementAndGet();
                if (left > 0) {
                    activity.countdownText.setText(String.format(Locale.getDefault(), "%d", left));
                    activity.handler.postDelayed(this, 1000);
                } else {
                    Context context = activity.getApplicationContext();
                    new TimerController(context, new TimerHandler(context)).start();
                    activity.finish();
                }
                break;
            }
            case 7: {
                TimerTileProviderService service = (TimerTileProviderService) owner;
                service.updateTile();
                service.publishTile();
                if (service.refreshDelayMs > 0L && service.handler != null) {
                    service.handler.postDelayed(this, service.refreshDelayMs);
                }
                break;
            }
            case 5:
                setTimer((SetTimerActivity) owner);
                break;
            default:
                throw new IllegalStateException("no tick " + id);
        }
    }

    /** A timer length longer than this (a day) or not above 0 is no length asked for. */
    static final int MAX_TIMER_LENGTH_SECONDS = 24 * 60 * 60;

    /**
     * Step 5, on the background thread: the set-timer screen's intent (AlarmClock's SET_TIMER: its
     * length in seconds, skip-UI flag and message). A length from 1 second to a day with skip-UI
     * starts the timer at once (it becomes a recent timer) and the timer is the result; else the
     * result is the length the picker opens at: the length asked for, or the last one chosen.
     */
    private static void setTimer(SetTimerActivity activity) {
        android.content.Intent intent = activity.getIntent();
        boolean skipUi = intent.getBooleanExtra(android.provider.AlarmClock.EXTRA_SKIP_UI, false);
        int seconds = intent.getIntExtra(android.provider.AlarmClock.EXTRA_LENGTH, 0);
        boolean lengthGiven = seconds > 0 && seconds <= MAX_TIMER_LENGTH_SECONDS;
        Object result;
        if (lengthGiven && skipUi) {
            long length = seconds * 1000L;
            result = activity.timerStore.startTimer(length, intent.getStringExtra(android.provider.AlarmClock.EXTRA_MESSAGE));
            activity.settings.addRecentTimer(length);
        } else {
            result = lengthGiven ? seconds * 1000L : activity.timerStore.getDefaultLength();
        }
        ((ResultObservable) activity.resultHolder.observable).postValue(result);
    }
}
