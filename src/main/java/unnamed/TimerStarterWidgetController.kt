/*
 * Keeps the Timer Starter home-screen widget in sync with timer state. Construction enables or
 * disables the widget provider from the platform level, a client flag and the main activity's
 * enabled state; when enabled, it starts a first rebuild. Timer events and refresh requests launch
 * a rebuild on blockingScope. The rebuild runs on mainContext and only then notifies
 * localeChangeReactor. Each rebuild builds three duration buttons from recent and preset durations
 * plus an add-timer action, wires them into every layout, maps layouts to widget sizes and pushes
 * the result to every widget instance.
 */
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Trace
import android.util.SizeF
import android.widget.RemoteViews
import com.android.deskclock.DeskClock
import com.android.deskclock.R
import com.android.deskclock.appwidgets.timerstarter.TimerStarterAppWidgetProvider
import com.android.deskclock.timer.TitanCreateTimerActivity
import com.android.deskclock.timer.TitanViewTimersActivity
import com.google.common.collect.ImmutableList
import java.time.Duration
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Controller for the "Timer Starter" app widgets.
 */
class TimerStarterWidgetController(
    val context: Context,
    private val blockingScope: CoroutineScope,
    val mainContext: CoroutineContext,
    private val durationFormatter: ResourceHolder,
    private val widgetModel: WidgetStateStore,
    val presetStore: RecentDurationsSource,
    private val localeChangeReactor: MediaSessionBinder,
    private val flags: ResourceHolder
) : TimerStarterWidgetHandler, Refreshable {

    /**
     * Every timer add, update or removal triggers a full rebuild; launching on blockingScope keeps
     * the caller from waiting on it.
     */
    val callback = object : TimerStarterCallback {
        // This helper shadows the outer suspend method, so the launched block must qualify the
        // call with this@TimerStarterWidgetController; unqualified, it would resolve to this
        // helper and keep launching itself.
        private fun reloadTimerWidgets() {
            blockingScope.launch {
                this@TimerStarterWidgetController.reloadTimerWidgets()
            }
        }

        override fun onTimerAdded() = reloadTimerWidgets()

        override fun onTimerUpdated() = reloadTimerWidgets()

        override fun onTimerRemoved() = reloadTimerWidgets()
    }

    init {
        // Below Android S, or with the feature flag off, the provider is disabled and no rebuild
        // is started.
        if (!CommonUtils.isAtLeastS() || !ClientFlagsFacade.getFlags().isTimerStarterEnabled()) {
            setProviderEnabled(false)
        } else {
            run {
                val componentName = ComponentName(context, DeskClock::class.java)
                val state = context.packageManager.getComponentEnabledSetting(componentName)
                // Any state other than explicitly disabled, including the default state, counts as
                // enabled here. If DeskClock is disabled, the provider setting is left as it is
                // and no rebuild runs.
                if (state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                    setProviderEnabled(true)

                    blockingScope.launch {
                        reloadTimerWidgetsOnResume()
                    }
                }
            }
        }
    }

    private fun setProviderEnabled(
        enabled: Boolean
    ) {
        val componentName = ComponentName(context, timerStarterProvider)
        // DONT_KILL_APP matters because this runs from the constructor; changing a component state
        // would otherwise be allowed to stop the app's own process.
        context.packageManager.setComponentEnabledSetting(
            componentName,
            if (enabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
    }

    override fun refreshWidgets() {
        blockingScope.launch {
            reloadTimerWidgets()
        }
    }

    /**
     * Does the same as refreshWidgets: the widget is rebuilt from current state rather than
     * emptied.
     */
    override fun clearWidgets() {
        blockingScope.launch {
            reloadTimerWidgets()
        }
    }

    override fun updateTimerStarterWidgets() {
        // The matching endSection sits in finally, so the section closes even on the early return
        // when there are no widgets.
        Trace.beginSection("TimerStarterAppWidgetControllerImpl#updateTimerStarterWidgets")
        try {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val widgetIds = appWidgetManager.getAppWidgetIds(ComponentName(context, timerStarterProvider))
            val widgetCount = widgetIds.size
            // Record the count of timer starter widgets
            widgetModel.setWidgetCount(timerStarterProvider, widgetCount, 10)
            // The count is recorded before this return, so zero widgets are still reported to
            // widgetModel.
            if (widgetCount == 0) return

            val appWidgetManager2 = AppWidgetManager.getInstance(context)
            val widgetIds2 = appWidgetManager2.getAppWidgetIds(ComponentName(context, timerStarterProvider))
            // Recent durations come first and distinct keeps each first occurrence. Example:
            // recent [5m, 2m] plus presets [10m, 1m, 5m] gives [5m, 2m, 10m, 1m]. Since the three
            // presets differ, the list always has at least three entries.
            val presets = (presetStore.recentDurations + presetDurations).distinct()

            // zip stops at the shorter list, so only the first three durations are used, in left,
            // middle, right order. With the example above that is 5m, 2m, 10m; with no recents it
            // is 10m, 1m, 5m.
            val buttons = buttonIds.zip(presets) { buttonId, duration ->
                DurationButton(
                    buttonId,
                    durationFormatter.formatDuration(duration, longDurationStyle),
                    durationFormatter.formatDuration(duration, shortDurationStyle),
                    if (flags.isSecondaryFormFactor()) {
                        val intent = ClockHelpers.putTimerEventSource(
                            Intent(context, TitanViewTimersActivity::class.java)
                                .putExtra("com.android.deskclock.extra.NEW_TIMER_DURATION", duration)
                                .putExtra("com.android.deskclock.extra.NEW_TIMER_DELETE_AFTER_USE", true)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),
                            ActionSource.WIDGET_DURATION_BUTTON
                        )

                        // The request code comes from the duration because PendingIntent matching
                        // ignores extras. With one shared code, FLAG_UPDATE_CURRENT would make
                        // every button carry the last duration's extras.
                        PendingIntents.getActivity(context, duration.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT, 0)
                    } else {
                        // Construct an internal uri for this action that will be dispatched (like a
                        // regular uri click) once the activity is launched.
                        val spec = Uri.Builder().scheme("clock-app")
                            .authority("com.google.android.deskclock")
                            .appendEncodedPath("timer")
                            .appendEncodedPath("create")
                            .appendQueryParameter("length", duration.toMillis().toString())
                            .appendQueryParameter("timerStatus", "Started")
                            .appendQueryParameter("displayAfterCreate", "true")
                            .appendQueryParameter("updateRecentTimers", "false")
                            .build()

                        // Request code 0 can be shared here because each duration yields a
                        // different data URI, and the data is part of PendingIntent matching. For
                        // 5 minutes the length parameter is 300000.
                        PendingIntents.getActivity(context, 0, ClockHelpers.putShowAppEventSource(ClockHelpers.putTabEventSource(ClockHelpers.putTimerEventSource(Intent().setClassName(context, "com.android.deskclock.uridispatcher.InternalUriDispatcherActivity").setData(spec), ActionSource.WIDGET_DURATION_BUTTON), InteractionType.DEEP_LINK), WidgetKind.DEEP_LINK), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT, 0)
                    }
                )
            }

            // The add action opens timer creation with no preset duration, either directly on the
            // secondary form factor or through the internal URI dispatcher.
            val tapIntent = if (flags.isSecondaryFormFactor()) {
                PendingIntents.getActivity(context, 0, TitanCreateTimerActivity.createIntent(context, null, ActionSource.WIDGET_PLUS_BUTTON), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT, 0)
            } else {
                // Construct an internal uri for this action that will be dispatched (like a
                // regular uri click) once the activity is launched.
                val spec = Uri.Builder().scheme("clock-app")
                    .authority("com.google.android.deskclock")
                    .appendEncodedPath("timer")
                    .appendEncodedPath("create")
                    .build()

                PendingIntents.getActivity(context, 0, ClockHelpers.putTimerEventSource(Intent().setClassName(context, "com.android.deskclock.uridispatcher.InternalUriDispatcherActivity").setData(spec), ActionSource.WIDGET_PLUS_BUTTON), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT, 0)
            }

            // Six base layouts are built. The first three also get null text for R.id.start.
            val smallView = RemoteViews(context.getPackageName(), 2131624311).apply {
                setTextViewText(R.id.start, null)
            }

            val largeView = RemoteViews(context.getPackageName(), 2131624310).apply {
                setTextViewText(R.id.start, null)
            }

            val widgetView = RemoteViews(context.getPackageName(), 2131624309).apply {
                setTextViewText(R.id.start, null)
            }

            val threexTwoView = RemoteViews(context.getPackageName(), 2131624308)
            val fourxOneView = RemoteViews(context.getPackageName(), 2131624312)
            val threexOneView = RemoteViews(context.getPackageName(), 2131624313)

            for (views in ImmutableList.of(smallView, largeView, widgetView, threexTwoView, fourxOneView, threexOneView)) {
                // Clear the background tint and wire up the add button
                views.setColorStateList(android.R.id.background, "setBackgroundTintList", null)
                views.setOnClickPendingIntent(2131427705, tapIntent)
                for (button in buttons) {
                    views.setOnClickPendingIntent(button.resId, button.pendingIntent)
                    views.setTextViewText(button.resId, button.durationText)
                    views.setContentDescription(button.resId, button.durationContentDescription)
                }
            }

            // These copies are taken after the wiring loop, so they carry the same click intents,
            // texts and descriptions as their sources.
            val narrowTallView = RemoteViews(fourxOneView)
            val largeSquareView = RemoteViews(threexOneView)
            val extraTallView = RemoteViews(fourxOneView)
            val wideView = RemoteViews(largeView)

            // Map each supported widget size to its layout
            val widgetViews = RemoteViews(
                mapOf(
                    SizeF(50f, 50f) to smallView,
                    SizeF(50f, 120f) to largeView,
                    SizeF(120f, 50f) to wideView,
                    SizeF(150f, 216f) to widgetView,
                    SizeF(150f, 320f) to narrowTallView,
                    SizeF(180f, 216f) to threexTwoView,
                    SizeF(180f, 320f) to fourxOneView,
                    SizeF(320f, 216f) to threexOneView,
                    SizeF(320f, 320f) to largeSquareView,
                    SizeF(320f, 440f) to extraTallView,
                )
            )

            // Push update for this widget to the home screen
            for (appWidgetId in widgetIds2) {
                // The same size-keyed RemoteViews goes to every instance, and the widget host
                // picks the layout whose size fits that widget; the sizes are in dp.
                appWidgetManager2.updateAppWidget(appWidgetId, widgetViews)
            }
        } finally {
            Trace.endSection()
        }
    }

    suspend fun reloadTimerWidgets() {
        // The widget update runs on mainContext, and the reactor is bound only after it finishes.
        withContext(mainContext) { updateTimerStarterWidgets() }
        localeChangeReactor.bind(this)
    }

    suspend fun reloadTimerWidgetsOnResume() {
        // Same as reloadTimerWidgets, except the reactor is registered rather than bound; init
        // uses this path.
        withContext(mainContext) { updateTimerStarterWidgets() }
        localeChangeReactor.register(this)
    }

    override fun refresh() {
        // Rather than rebuilding here, this asks the provider through an update broadcast.
        WidgetUtils.sendWidgetUpdateBroadcast(context, timerStarterProvider)
    }

    companion object {
        val timerStarterProvider = TimerStarterAppWidgetProvider::class.java

        /**
         * The order sets which preset fills which position when zipped with the durations.
         */
        private val buttonIds = listOf(
            R.id.left,
            R.id.middle,
            R.id.right
        )

        /**
         * Fallbacks that fill the buttons when there are too few recent durations; with none, the
         * left button shows 10 minutes.
         */
        private val presetDurations = listOf(
            Duration.ofMinutes(10),
            Duration.ofMinutes(1),
            Duration.ofMinutes(5)
        )

        /**
         * Formats with the abbreviated hour, minute and second plurals; the result is the second
         * argument of each DurationButton.
         */
        private val longDurationStyle = DurationStyle(
            R.array.shorter_duration_stamp_formats,
            R.plurals.abbrev_hours,
            R.plurals.abbrev_minutes,
            R.plurals.abbrev_wseconds
        )

        /**
         * Formats with the full plurals; the result is the third argument of each DurationButton.
         */
        private val shortDurationStyle = DurationStyle(
            R.array.duration_stamp_formats,
            R.plurals.hours,
            R.plurals.minutes,
            R.plurals.wseconds
        )
    }
}
