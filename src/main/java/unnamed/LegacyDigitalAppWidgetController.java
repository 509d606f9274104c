/*
 * Keeps the pre-S resizable digital clock widget current and renders it. Change events for alarms,
 * date, time zone, city order and alarm state lead to updateWidgets, which broadcasts an update
 * action to DigitalAppWidgetProvider. The provider's work comes back through updateAppWidgets,
 * which builds a portrait and a landscape RemoteViews for each widget id. Each build inflates an
 * offscreen copy of the clock layout and measures it at candidate font sizes through fitClockSize,
 * binary-searching for the largest clock that stays within the widget's bounds. On S and later,
 * updateWidgets sends nothing and the constructor registers no listener.
 */
package unnamed;

import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Size;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextClock;
import android.widget.TextView;

import com.android.alarmclock.DigitalAppWidgetCityService;
import com.android.alarmclock.DigitalAppWidgetProvider;
import com.android.deskclock.DeskClock;
import com.android.deskclock.R;
import com.android.deskclock.appwidgets.utils.WidgetUpdateWorker;

import java.util.Objects;

import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Executor;

import com.google.common.util.concurrent.MoreExecutors;

/** This implementation renders a resizable digital clock on the application widget. */
public final class LegacyDigitalAppWidgetController implements ConfigListener, ClockEventListener, AlarmEventListener, Refreshable, WeatherCallback, TimeZoneListener {

    public static final Logger2 LOG =
            Logger2.create("com/android/deskclock/controller/LegacyDigitalAppWidgetController");

    /** The context in which the application widgets reside. */
    public final Context context;
    public final Clock clock;
    public final AlarmDateFormats preferences;
    public final ClockSettingsRepository settings;
    public final WidgetStateStore widgetHelper;
    private final ClearcutEventTrackerImpl metrics;
    public final Executor executor;

    public LegacyDigitalAppWidgetController(
            Context context,
            Clock clock,
            ClearcutEventTrackerImpl metrics,
            AlarmDateFormats preferences,
            WidgetStateStore widgetHelper,
            ClockSettingsRepository settings,
            Executor backgroundExecutor) {

        this.context = context;
        this.clock = clock;
        this.metrics = metrics;
        this.preferences = preferences;
        this.widgetHelper = widgetHelper;
        this.settings = settings;
        // Work handed to this executor runs in order, one task at a time, on the supplied
        // background executor.
        executor = MoreExecutors.newSequentialExecutor(backgroundExecutor);

        // Listen for data changes only on platforms older than S.
        if (isWidgetUpdateDisabled()) {
            DataModel.INSTANCE.addStopwatchListener(this);
        }
    }

    /**
     * True only below S. Both the constructor's stopwatch listener registration and updateWidgets'
     * broadcast depend on it, so on S and later both are skipped.
     */
    private static boolean isWidgetUpdateDisabled() {
        return !CommonUtils.isAtLeastS();
    }

    public void onStart() {}

    public void onStop() {}

    public void onPause() {}

    public void onResume() {}

    public void onAlarmsChanged() {
        updateWidgets();
    }

    @Override
    public void onDateChanged() {
        updateWidgets();
    }

    public void onTick() {}

    public void onTimerStart() {}

    public void onTimerStop() {}

    public void onTimerReset() {}

    public void onTimeZoneSet(TimeZone newTimeZone) {
        updateWidgets();
    }

    @Override
    public void onTimeZoneChanged(TimeZone newTimeZone) {
        updateWidgets();
    }

    public void onSettingsChanged() {}

    @Override
    public void onAlarmUpdated(AlarmInstanceGroup alarmInstanceGroup) {}

    public void onDataReset() {}

    @Override
    public void refresh() {
        updateWidgets();
    }

    @Override
    public void onResult(CityListChange event) {
        // Changes that keep the same city order are ignored; only a reordering requests a widget
        // update.
        if (!event.hasSameOrder()) {
            updateWidgets();
        }
    }

    @Override
    public void onStateChanged(StateTransition transition) {
        final AlarmInstanceGroup before = transition.before;
        final AlarmInstanceGroup after = transition.after;
        final AlarmInstance2 earliestBefore = before.findEarliestInstance();
        final AlarmInstance2 earliestAfter = after.findEarliestInstance();

        // If the alarm state has changed, update the next alarm in the widget.
        final Object calendarBefore = earliestBefore == null ? null : earliestBefore.getCalendar();
        final Object calendarAfter = earliestAfter == null ? null : earliestAfter.getCalendar();
        if (!Objects.equals(calendarBefore, calendarAfter)) {
            // Where delayed updates are supported, the refresh is queued through
            // WidgetUpdateWorker, and only if at least one digital widget exists. Otherwise
            // updateWidgets runs directly and applies its own platform and widget-count checks.
            if (WidgetUpdateWorker.isDelayedWidgetUpdateSupported(context)) {
                if (widgetHelper.getWidgetCount(DigitalAppWidgetProvider.class) > 0) {
                    WidgetUpdateWorker.enqueueUpdate(
                            context,
                            "LegacyDigitalAppWidgetUpdate",
                            DigitalAppWidgetProvider.class,
                            "com.android.deskclock.UPDATE_LEGACY_DIGITAL_APP_WIDGET");
                }
            } else {
                updateWidgets();
            }
        }
    }

    @Override
    public void onScreensaverClockStyleChanged(ClockStyle newClockStyle) {}

    @Override
    public void onClockStyleChanged(ClockStyle newClockStyle) {}

    @Override
    public void onVolumeButtonBehaviorChanged(AlarmButtonAction newBehavior) {}

    @Override
    public void onDefaultAlarmRingtoneChanged(Uri newRingtoneUri) {}

    @Override
    public void onWeekStartChanged(AlarmOrder newOrder) {}

    @Override
    public void onTimerRingtoneChanged(Uri newRingtoneUri) {}

    @Override
    public void onAlarmRingsOnChanged(boolean on) {}

    /** Issue an intent to have DigitalAppWidgetProvider update the widgets. */
    private void updateWidgets() {
        final boolean digitalClockType = isWidgetUpdateDisabled();
        // The broadcast goes out only below S and only when at least one DigitalAppWidgetProvider
        // widget exists, so no intent is sent with nothing to update.
        if (digitalClockType && widgetHelper.getWidgetCount(DigitalAppWidgetProvider.class) > 0) {
            final Intent updateIntent = new Intent(context, DigitalAppWidgetProvider.class)
                    .setAction("com.android.deskclock.UPDATE_LEGACY_DIGITAL_APP_WIDGET");
            try {
                // Swallowing the exception keeps a refused broadcast from propagating into
                // whichever listener callback called updateWidgets.
                context.sendBroadcast(updateIntent);
            } catch (SecurityException ignored) {
                // The broadcast is not permitted; skip this update.
            }
        }
    }

    /**
     * Update the specified {@code appWidgetIds}, showing the given {@code cityName} on each.
     */
    public void updateAppWidgets(
            AppWidgetManager appWidgetManager,
            int[] appWidgetIds,
            String cityName,
            BroadcastReceiver.PendingResult pendingResult,
            long startTime) {

        // The finally block runs pendingResult.finish even if building or pushing the views
        // throws, so the broadcast is completed in every case.
        try {
            // Record the time it took to asynchronously update the widget.
            final long asyncDeltaMillis = clock.currentTimeMillis() - startTime;
            // This first duration is the wait from startTime to the start of this method; the
            // second, logged once per widget, covers building and pushing that widget's views.
            metrics.logRingtoneDuration(9, 3, asyncDeltaMillis);

            for (int appWidgetId : appWidgetIds) {
                // Each widget is recorded with a transparent background before its views are
                // built.
                widgetHelper.saveWidgetInfo(appWidgetId, ClockBackgroundMode.TRANSPARENT);

                final long updateStartTime = clock.currentTimeMillis();
                final Bundle optionsBundle = appWidgetManager.getAppWidgetOptions(appWidgetId);
                // Two full renders are made per widget, because the size option fields read in
                // buildRemoteViews differ between portrait and landscape.
                final RemoteViews portraitArtViews =
                        buildRemoteViews(context, clock, appWidgetManager, appWidgetId, optionsBundle,
                                /* portrait= */ true, cityName);
                final RemoteViews landscapeArtViews =
                        buildRemoteViews(context, clock, appWidgetManager, appWidgetId, optionsBundle,
                                /* portrait= */ false, cityName);
                // The two-layout RemoteViews constructor takes landscape first and portrait
                // second; the host shows whichever matches the current orientation.
                final RemoteViews remoteViews = new RemoteViews(landscapeArtViews, portraitArtViews);
                appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
                // Marks the city list's data as changed, so its remote adapter reloads after the
                // new views are applied.
                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.city_list);

                final long updateDeltaMillis = clock.currentTimeMillis() - updateStartTime;
                metrics.logRingtoneDuration(
                        9, 4, updateDeltaMillis);
            }
        } finally {
            // Mark the asynchronous work as completed.
            pendingResult.finish();
        }
    }


    /** Measure, layout and draw the widget clock and return the RemoteViews to display it. */
    private static RemoteViews buildRemoteViews(Context context, Clock clock,
                                                AppWidgetManager appWidgetManager, int appWidgetId, Bundle optionsBundle,
                                                boolean isPortrait, String cityName) {

        final String packageName = context.getPackageName();
        final RemoteViews remoteViews = new RemoteViews(packageName, R.layout.digital_app_widget);

        remoteViews.setOnClickPendingIntent(R.id.digital_appwidget, DeskClock.getPendingIntent(
                context, WidgetKind.LEGACY_DIGITAL_CLOCK_WIDGET));

        final String clockFormat = getClockFormat(context);
        // The same localized hour-minute pattern is set as both the 12-hour and 24-hour format, so
        // the TextClock shows it whatever the device's 24-hour setting.
        remoteViews.setCharSequence(R.id.digital_clock_2, "setFormat12Hour", clockFormat);
        remoteViews.setCharSequence(R.id.digital_clock_2, "setFormat24Hour", clockFormat);

        // A null or empty city name hides both the city label and the am/pm view. The offscreen
        // layout below repeats the same choice so that the measurements match what is displayed.
        if (TextUtils.isEmpty(cityName)) {
            remoteViews.setViewVisibility(R.id.city_name, View.GONE);
            remoteViews.setViewVisibility(R.id.world_clock_ampm, View.GONE);
        } else {
            remoteViews.setTextViewText(R.id.city_name, cityName);
            remoteViews.setContentDescription(R.id.city_name,
                    context.getString(R.string.world_current_time_in, cityName));
            remoteViews.setViewVisibility(R.id.city_name, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.world_clock_ampm, View.VISIBLE);
        }

        final Bundle optionsToUse;
        // A null options bundle falls back to asking the manager for this widget's options.
        if (optionsBundle == null) {
            optionsToUse = appWidgetManager.getAppWidgetOptions(appWidgetId);
        } else {
            optionsToUse = optionsBundle;
        }

        final Resources res = context.getResources();

        // Portrait reads minimum width with maximum height, and landscape reads maximum width with
        // minimum height; these are the option fields that describe the widget in each
        // orientation.
        final String minWidthField = isPortrait ? AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH
                : AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH;
        final String minHeightField = isPortrait ? AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT
                : AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT;

        // Convert the min/max dim to a size we can work with.
        final float densityScale = res.getDisplayMetrics().density;
        final float widthDp;
        final float heightDp;
        // The stored option values are in dp; multiplying by density gives pixels. For example,
        // 200 dp at density 2.75 gives 550.0, truncated to an int by the Size constructor call.
        widthDp = (float) optionsToUse.getInt(minWidthField) * densityScale;
        heightDp = (float) optionsToUse.getInt(minHeightField) * densityScale;
        final Size widgetSize = new Size((int) widthDp, (int) heightDp);

        // Load the desired clock size for a portrait/landscape widget.
        final int fontSize = res.getDimensionPixelSize(R.dimen.medium_clock_text_size);

        // Built from the widget's pixel size and the medium clock text size. fitClockSize copies
        // only width, height and id from it, so this object's own fields are not overwritten by
        // the attempts.
        WidgetMeasurement measurement = new WidgetMeasurement(widgetSize, fontSize);
        // Inflated without a parent, this copy of the layout serves only for measuring and for
        // capturing the am/pm bitmap.
        final View inflate = LayoutInflater.from(context).inflate(R.layout.appwidget_clock, null);
        final TextClock textClock = inflate.findViewById(R.id.digital_clock);
        final ClockTextMeasurer clockMeasurer = new ClockTextMeasurer(clock, textClock);

        final String format = getClockFormat(context);
        final TextClock textClock2 = inflate.findViewById(R.id.digital_clock_2);
        // The secondary clock gets static text for the current time in the same pattern, so it has
        // content when measured.
        textClock2.setText(DateFormat.format(format, clock.now().toEpochMilli()));

        final TextView amPmView = inflate.findViewById(R.id.world_clock_ampm);
        final TextView cityNameView = inflate.findViewById(R.id.city_name);
        if (TextUtils.isEmpty(cityName)) {
            cityNameView.setVisibility(View.GONE);
            amPmView.setVisibility(View.GONE);
        } else {
            cityNameView.setText(cityName);
            cityNameView.setVisibility(View.VISIBLE);
            amPmView.setVisibility(View.VISIBLE);
            amPmView.setTypeface(ClockRegistry.INSTANCE.getClockTypeface());
        }

        // First try rendering with the desired dimensions determined above.
        WidgetMeasurement floorMeasurement = fitClockSize(measurement, measurement.id, inflate, clockMeasurer);
        if (floorMeasurement.exceedsWidgetBounds()) {
            // The clock at the desired size exceeded the layout so find a reduced size that works.
            measurement = fitClockSize(measurement, 1, inflate, clockMeasurer);
            if (!measurement.exceedsWidgetBounds()) {
                WidgetMeasurement ceilingMeasurement = floorMeasurement;
                floorMeasurement = measurement;

                // Binary search between floor and ceiling sizes to find a measurement that works.
                while (floorMeasurement.clockFontSize != ceilingMeasurement.clockFontSize) {
                    final int midClockFontSize =
                            (ceilingMeasurement.clockFontSize + floorMeasurement.clockFontSize) / 2;
                    if (midClockFontSize == floorMeasurement.clockFontSize) {
                        // Terminate when converged on two candidate measurements.
                        break;
                    }
                    // Every candidate starts from the size-1 measurement's width and height, which
                    // equal the widget's, so a result never depends on earlier candidates.
                    final WidgetMeasurement midMeasurement = fitClockSize(
                            measurement, midClockFontSize, inflate, clockMeasurer);

                    final boolean exceedsWidgetBounds = midMeasurement.exceedsWidgetBounds();
                    if (!exceedsWidgetBounds) {
                        floorMeasurement = midMeasurement;
                    }

                    if (exceedsWidgetBounds) {
                        ceilingMeasurement = midMeasurement;
                    }
                }
            } else {
                floorMeasurement = measurement;
            }
        }
        // Position and size the real views according to the best measurement.
        remoteViews.setImageViewBitmap(R.id.world_clock_ampm, floorMeasurement.bitmap);
        remoteViews.setTextViewTextSize(
                R.id.digital_clock_2, TypedValue.COMPLEX_UNIT_PX, floorMeasurement.lastFontSize);
        remoteViews.setTextViewTextSize(
                R.id.city_name, TypedValue.COMPLEX_UNIT_PX, floorMeasurement.lastFontSize);
        remoteViews.setTextViewTextSize(
                R.id.digital_clock, TypedValue.COMPLEX_UNIT_PX, floorMeasurement.clockFontSize);

        final int marginDp = res.getDimensionPixelSize(R.dimen.world_widget_min_margin);
        // The space left under the clock is the widget height minus the measured container height.
        // E.g. 400 − 350 = 50 against a margin of 60 leaves no room, so the list is hidden.
        if ((floorMeasurement.height - floorMeasurement.containerHeight) <= marginDp) {
            // There is no extra space left for displaying the world city list. Hide it.
            remoteViews.setViewVisibility(R.id.city_list, View.GONE);
        } else {
            // The intent that will populate the ListView.
            final Intent serviceIntent = new Intent(context, DigitalAppWidgetCityService.class);

            // Embed the appWidgetId as an extra.
            serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

            // Embed the appWidgetId as data to allow distinct intents to instantiate distinct
            // adapters.
            serviceIntent.setData(Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME)));

            // Connect the adapter to the ListView.
            remoteViews.setRemoteAdapter(R.id.city_list, serviceIntent);

            // Display the list of other world cities.
            remoteViews.setViewVisibility(R.id.city_list, View.VISIBLE);

            // Setup click handling for other world clocks.
            remoteViews.setPendingIntentTemplate(R.id.city_list, LaunchIntents.createClockIntentTemplate(context,
                    WidgetKind.LEGACY_DIGITAL_CLOCK_WIDGET,
                    InteractionType.LEGACY_DIGITAL_CLOCK_WIDGET));
        }
        return remoteViews;
    }

    /**
     * Measures rootView at one clock font size and returns a fresh measurement holding the derived
     * sizes and the measured dimensions, which the caller checks against the widget bounds. The
     * text sizes, padding and main clock text set on rootView's views remain after the call.
     */
    private static WidgetMeasurement fitClockSize(
            WidgetMeasurement measurement,
            int desiredClockFontSize,
            View rootView,
            ClockTextMeasurer clockMeasurer) {
        // Copy the measurement so results do not overwrite overall best fit.
        measurement = new WidgetMeasurement(new Size(measurement.width, measurement.height),
                measurement.id);

        // Load widgets from the inflated layout.
        final TextClock digitalClock2 = rootView.findViewById(R.id.digital_clock_2);
        final TextClock digitalClock = rootView.findViewById(R.id.digital_clock);
        final TextView cityNameView = rootView.findViewById(R.id.city_name);
        final TextView amPmView = rootView.findViewById(R.id.world_clock_ampm);

        // Scale other font sizes proportionately to the clock font size.
        measurement.clockFontSize = desiredClockFontSize;

        // Secondary text is the clock size divided by 7.5, rounded, with a minimum of 1. The am/pm
        // size is 1.4 times that, truncated, and the padding is a third of it. E.g. 150 gives 20,
        // 28 and 6; 5 gives 1, 1 and 0.
        measurement.lastFontSize = Math.max(1, Math.round(desiredClockFontSize / 7.5f));

        measurement.fontScale = (int) (measurement.lastFontSize * 1.4f);

        // Scale the padding proportional to the clock font size.
        measurement.padding = measurement.lastFontSize / 3;

        digitalClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, measurement.clockFontSize);
        digitalClock2.setTextSize(TypedValue.COMPLEX_UNIT_PX, measurement.lastFontSize);
        cityNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, measurement.lastFontSize);
        amPmView.setTextSize(TypedValue.COMPLEX_UNIT_PX, measurement.fontScale);
        amPmView.setPadding(measurement.padding, 0 , measurement.padding, 0);

        // Measure the desired view size.
        final int widthMeasureSpecWithoutSize = View.MeasureSpec.makeMeasureSpec(
                View.MeasureSpec.getSize(measurement.width), View.MeasureSpec.UNSPECIFIED);
        final int heightMeasureSpecWithoutSize = View.MeasureSpec.makeMeasureSpec(
                View.MeasureSpec.getSize(measurement.height), View.MeasureSpec.UNSPECIFIED);

        // Measure the biggest required widget.
        digitalClock.setText(clockMeasurer.getWidestText());

        rootView.measure(widthMeasureSpecWithoutSize, heightMeasureSpecWithoutSize);
        // Laying out after each measure gives the views bounds at the size just measured.
        rootView.layout(0, 0, rootView.getMeasuredWidth(), rootView.getMeasuredHeight());

        // Record the measured dimensions.
        measurement.containerWidth = rootView.getMeasuredWidth();
        measurement.textClockWidth = digitalClock.getMeasuredWidth();

        // Measure the tallest required widget.
        digitalClock.setText(clockMeasurer.getTallestText());
        rootView.measure(widthMeasureSpecWithoutSize, heightMeasureSpecWithoutSize);
        rootView.layout(0, 0, rootView.getMeasuredWidth(), rootView.getMeasuredHeight());

        // Record the measured dimensions.
        measurement.containerHeight = rootView.getMeasuredHeight();
        measurement.textClockHeight = digitalClock.getMeasuredHeight();

        // Render the am/pm view.
        if (amPmView.getVisibility() == View.VISIBLE) {
            measurement.bitmap = WidgetUtils.captureView(amPmView);
        }

        return measurement;
    }

    public static AlarmManager getAlarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Asks for the default locale's best pattern for the hour_minute skeleton, so field order and
     * separators follow that locale.
     */
    private static String getClockFormat(Context context) {
        return DateFormat.getBestDateTimePattern(Locale.getDefault(),
                context.getString(R.string.hour_minute));
    }
}
