package unnamed;

import android.content.Context;

import com.google.android.wearable.deskclock.handwash.StartHandWashActivity;
import com.google.android.wearable.deskclock.handwash.TimerController;
import com.google.android.wearable.deskclock.handwash.TimerHandler;
import com.google.android.wearable.deskclock.timer.tile.TimerTileProviderService;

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
            default:
                throw new IllegalStateException("no tick " + id);
        }
    }
}
