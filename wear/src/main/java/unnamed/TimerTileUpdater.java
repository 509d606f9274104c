package unnamed;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.format.DateFormat;
import android.widget.RemoteViews;

import com.google.android.wearable.deskclock.R;
import com.google.android.wearable.deskclock.retail.RetailTimerActivity;
import com.google.android.wearable.deskclock.timer.ShowRunningTimerGatewayActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the big timer tile: the running (or paused) timer that the preferences hold, with the
 * time left and when it ends, or the timers that fire, with the time since the first ran out. A tap
 * opens the running timer's screen, the firing screen, or in the store demo the demo's timer screen.
 * The times are those of the moment the views were last drawn: {@link #stopTicking()} stops them at
 * the present moment before they are sent (the tile service sends them again every second).
 */
public final class TimerTileUpdater {
    private static final String FIRING_TIMER_ACTIVITY = "com.google.android.wearable.deskclock.firing.FiringTimerActivity";

    private final RemoteViews views;
    private final SharedPreferences prefs;
    private final Context context;
    private final TimeFormatConfig timeFormat;
    private final boolean retail;
    private final ResourceWrapper resources;
    private final List<FiringTimer> firingTimers = new ArrayList<>();

    public TimerTileUpdater(RemoteViews views, SharedPreferences prefs, Context context, TimeFormatConfig timeFormat,
            boolean retail, Object unused1, Object unused2) {
        this.views = views;
        this.prefs = prefs;
        this.context = context;
        this.timeFormat = timeFormat;
        this.retail = retail;
        this.resources = new ResourceWrapper(context.getResources());
        draw();
    }

    /** Shows the firing timers (none: the running timer again). */
    public void showTimers(List<FiringTimer> timers) {
        firingTimers.clear();
        firingTimers.addAll(timers);
        draw();
    }

    /** Stops the views' times at the present moment (the timer's state now), for sending them. */
    public void stopTicking() {
        draw();
    }

    private void draw() {
        Intent open;
        if (!firingTimers.isEmpty()) {
            views.setTextViewText(R.id.tile_timer_time, resources.format(firingTimers.get(0).getRemainingTime()));
            views.setTextViewText(R.id.tile_timer_label, resources.getString(R.string.tile_timers_firing, firingTimers.size()));
            open = new Intent().setComponent(new ComponentName(context.getPackageName(), FIRING_TIMER_ACTIVITY));
        } else {
            boolean paused = prefs.getBoolean("pref_paused", false);
            long length = prefs.getLong("pref_timer_length_ms", 0L);
            long target = prefs.getLong("pref_target_time", 0L);
            long left = paused ? length - prefs.getLong("pref_elapsed", 0L) : target - System.currentTimeMillis();
            views.setTextViewText(R.id.tile_timer_time, resources.format(Math.max(0L, left)));
            String label = paused
                    ? resources.getString(R.string.tile_timer_paused)
                    : resources.getString(R.string.tile_timer_ends, DateFormat.format(timeFormat.timePattern(), target));
            views.setTextViewText(R.id.tile_timer_label, label);
            open = new Intent(context, ShowRunningTimerGatewayActivity.class);
        }
        if (retail) {
            open = new Intent(context, RetailTimerActivity.class);
        }
        views.setOnClickPendingIntent(R.id.tile_timer_big, PendingIntent.getActivity(context, 0,
                open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }
}
