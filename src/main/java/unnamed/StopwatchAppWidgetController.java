/*
 * Keeps the stopwatch home-screen widget current by broadcasting a widget update when asked to
 * refresh or when the stopwatch changes state. It also holds the dependencies that
 * StopwatchWidgetFunction reads to build the views: context, resources, clock, formats and the
 * stopwatch model. It makes the broadcast PendingIntents for the widget's buttons. Each callback
 * does nothing unless CommonUtils.isAtLeastS() is true.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.android.alarmclock.StopwatchAppWidgetProvider;

public final class StopwatchAppWidgetController implements StopwatchListener, Refreshable {
    public static final Logger2 LOG = Logger2.create("com/android/deskclock/controller/StopwatchAppWidgetController");
    public final AlarmDateFormats settings;
    public final ClearcutEventTrackerImpl eventBus;
    public final ComponentName providerName;
    public final Context context;
    public final Clock clock;
    public final Resources resources;
    public final WidgetStateStore settingsRepository;
    public final StopwatchModel stopwatch;

    public StopwatchAppWidgetController(final Context context, final Clock clock, final ClearcutEventTrackerImpl eventBus, final AlarmDateFormats settings, final WidgetStateStore settingsRepository, final StopwatchModel stopwatch) {
        this.context = context;
        this.clock = clock;
        this.settings = settings;
        this.resources = context.getResources();
        this.providerName = new ComponentName(context, StopwatchAppWidgetProvider.class);
        this.eventBus = eventBus;
        this.settingsRepository = settingsRepository;
        this.stopwatch = stopwatch;
        // Below that platform level the controller never registers with the model, so the model
        // never calls onStopwatchChanged on it.
        if (!CommonUtils.isAtLeastS()) {
            return;
        }
        stopwatch.addStopwatchListener(this);
    }

    public final PendingIntent createPendingIntent(final Intent intent) {
        // Every intent uses request code -1. FLAG_UPDATE_CURRENT lets a later matching intent
        // replace the extras of an earlier one, and FLAG_IMMUTABLE stops the widget host from
        // filling the intent in.
        return PendingIntents.getBroadcast(this.context, -1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public final void onRefresh() {
        if (!CommonUtils.isAtLeastS()) {
            return;
        }
        WidgetUtils.sendWidgetUpdateBroadcast(this.context, StopwatchAppWidgetProvider.class);
    }

    @Override
    public final void onStopwatchChanged(final Stopwatch2 stopwatch2, final Stopwatch2 stopwatch3) {
        if (!CommonUtils.isAtLeastS()) {
            return;
        }
        // Only a change of state needs a redraw. StopwatchWidgetFunction hands the running time to
        // a Chronometer through setBase and setStarted, so the time advances without extra
        // updates.
        if (stopwatch2.state == stopwatch3.state) {
            return;
        }
        WidgetUtils.sendWidgetUpdateBroadcast(this.context, StopwatchAppWidgetProvider.class);
    }

    @Override
    public final void refresh() {
        if (!CommonUtils.isAtLeastS()) {
            return;
        }
        WidgetUtils.sendWidgetUpdateBroadcast(this.context, StopwatchAppWidgetProvider.class);
    }
}
