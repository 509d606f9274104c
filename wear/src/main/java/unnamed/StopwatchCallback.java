package unnamed;

import android.content.Context;
import android.content.Intent;

import com.google.android.wearable.deskclock.stopwatch.StopwatchService;

/** After the screen changed the stopwatch: the card follows (shown while there is time, else hidden). */
public final class StopwatchCallback {
    private final Context context;

    public StopwatchCallback(Context context) {
        this.context = context;
    }

    public void onStopwatchChanged(boolean hasTime) {
        String action = hasTime
                ? "com.google.android.deskclock.ACTION_SHOW_STOPWATCH_CARD"
                : "com.google.android.deskclock.ACTION_HIDE_STOPWATCH_CARD";
        context.startService(new Intent(action, null, context, StopwatchService.class));
    }
}
