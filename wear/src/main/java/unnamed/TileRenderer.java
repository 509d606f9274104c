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
 * Draws the small timer tile: up to five durations as buttons, up to three in the first row (as
 * many as their labels' widths let) and up to two in the second. A tap starts a timer of that length at once through the alarm-clock API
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
        int firstRow = firstRowCount();
        for (int button = 0; button < BUTTONS.length; button++) {
            // buttons 0-2 are the first row's, 3-4 the second's
            int i = button < 3 ? (button < firstRow ? button : -1) : firstRow + button - 3;
            if (i < 0 || i >= durations.size()) {
                views.setViewVisibility(BUTTONS[button], View.GONE);
                continue;
            }
            TimerDuration duration = durations.get(i);
            views.setViewVisibility(BUTTONS[button], View.VISIBLE);
            views.setTextViewText(BUTTONS[button], duration.toText());
            views.setContentDescription(BUTTONS[button], spoken.describe(duration.millis));
            views.setOnClickPendingIntent(BUTTONS[button], startTimer(duration, i));
        }
        views.setViewVisibility(R.id.tile_timer_row_2, durations.size() > firstRow ? View.VISIBLE : View.GONE);
    }

    /**
     * How many durations the first row takes, by their labels' widths
     * ({@link RecentTimersState#textWidths}): three if they fit in its 3.0, else two if they fit,
     * else one (the rule by which the tile service chose the durations).
     */
    private int firstRowCount() {
        double width = 0;
        int count = 0;
        for (TimerDuration duration : durations) {
            width += RecentTimersState.textWidths.get(duration.toText().length());
            if (count == 3 || width > 3.0) break;
            count++;
        }
        return Math.max(1, count);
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
