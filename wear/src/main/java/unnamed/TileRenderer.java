package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.provider.AlarmClock;
import android.view.View;
import android.widget.RemoteViews;

import com.google.android.wearable.deskclock.R;
import com.google.android.wearable.deskclock.common.DurationFormatter;
import com.google.android.wearable.deskclock.retail.RetailTimerActivity;

import java.util.List;

/**
 * Draws the small timer tile: up to five durations as buttons, three in the first row and two in
 * the second. A tap starts a timer of that length at once through the alarm-clock API
 * ({@link AlarmClock#ACTION_SET_TIMER} with the length in seconds, no screen to confirm it); in the
 * store demo it opens the demo's timer screen instead.
 */
public final class TileRenderer {
    private static final int[] BUTTONS = {
        R.id.tile_timer_duration_1, R.id.tile_timer_duration_2, R.id.tile_timer_duration_3,
        R.id.tile_timer_duration_4, R.id.tile_timer_duration_5,
    };

    private final RemoteViews views;
    private final Context context;
    private final List<TimerDuration> durations;
    private final boolean retail;

    public TileRenderer(RemoteViews views, Context context, List<TimerDuration> durations, boolean retail) {
        this.views = views;
        this.context = context;
        this.durations = durations;
        this.retail = retail;
    }

    public void render() {
        DurationFormatter spoken = new DurationFormatter(context.getResources());
        for (int i = 0; i < BUTTONS.length; i++) {
            if (i >= durations.size()) {
                views.setViewVisibility(BUTTONS[i], View.GONE);
                continue;
            }
            TimerDuration duration = durations.get(i);
            views.setViewVisibility(BUTTONS[i], View.VISIBLE);
            views.setTextViewText(BUTTONS[i], duration.toText());
            views.setContentDescription(BUTTONS[i], spoken.describe(duration.millis));
            views.setOnClickPendingIntent(BUTTONS[i], startTimer(duration, i));
        }
        views.setViewVisibility(R.id.tile_timer_row_2, durations.size() > 3 ? View.VISIBLE : View.GONE);
    }

    private PendingIntent startTimer(TimerDuration duration, int requestCode) {
        Intent intent = retail
                ? new Intent(context, RetailTimerActivity.class)
                : new Intent(AlarmClock.ACTION_SET_TIMER)
                        .setPackage(context.getPackageName())
                        .putExtra(AlarmClock.EXTRA_LENGTH, (int) (duration.millis / 1000))
                        .putExtra(AlarmClock.EXTRA_SKIP_UI, true);
        return PendingIntent.getActivity(context, requestCode, intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
