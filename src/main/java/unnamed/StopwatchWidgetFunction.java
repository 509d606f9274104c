/*
 * Renders the stopwatch widget into RemoteViews for one widget size, from the model's current
 * snapshot and lap count. It picks a square side and chooses a compact or full layout by comparing
 * that side to a threshold. It measures text on a locally inflated copy of the same layout to pick
 * font sizes that fit. Last, it wires the click intents for opening the app, lap, reset and
 * start/pause, and sets up the Chronometer so it counts on its own.
 */
package unnamed;

import android.content.res.Resources;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.android.deskclock.stopwatch.StopwatchReceiver;
import com.google.common.primitives.Ints;

import java.time.Duration;

import java.util.function.Function;

public final class StopwatchWidgetFunction implements Function<Size, RemoteViews> {
    public final StopwatchAppWidgetController controller;

    public StopwatchWidgetFunction(final StopwatchAppWidgetController controller) {
        this.controller = controller;
    }

    /** Builds the stopwatch widget views for the given widget size. */
    @Override
    public final RemoteViews apply(final Size size) {
        final StopwatchModel model = controller.stopwatch;
        final Stopwatch2 snapshot = model.getStopwatch();
        final int size2 = model.getLaps().size();
        final Resources resources = controller.resources;
        // The side is the smallest of a resource maximum and the widget's width and height.
        // Example: a 300x200 widget with a larger maximum gets a 200-pixel square.
        final int side = Ints.min(new int[]{resources.getDimensionPixelSize(2131167045), size.getWidth(), size.getHeight()});
        final int dimensionPixelSize = resources.getDimensionPixelSize(2131167047);
        final float dimensionPixelSize2 = resources.getDimensionPixelSize(2131167040);
        // The horizontal padding scales a base offset by side divided by a reference size, then
        // rounds. A side equal to the reference gives exactly the offset, and half the reference
        // gives half the offset.
        final int round = Math.round(side * resources.getDimensionPixelOffset(2131167039) / dimensionPixelSize2);
        final RemoteViews remoteViews = new RemoteViews(controller.context.getPackageName(), 2131624289);
        int imageResId;
        // The running state gets one icon and every other state the other icon; the content
        // description below follows the same split.
        if (snapshot.isRunning()) {
            imageResId = 2131231590;
        }
        else {
            imageResId = 2131231594;
        }
        remoteViews.setImageViewResource(2131428640, imageResId);
        final String contentDescription;
        if (snapshot.isRunning()) {
            contentDescription = resources.getString(2132018471);
        }
        else {
            contentDescription = resources.getString(2132018470);
        }
        remoteViews.setContentDescription(2131428640, contentDescription);
        // Compact layout: lap is visible (0) only while running and reset only while paused,
        // otherwise gone (8). In the full layout, reset is always visible and lap is gone only
        // when reset.
        if (side <= dimensionPixelSize) {
            int viewVisible;
            if (snapshot.isRunning()) {
                viewVisible = 0;
            }
            else {
                viewVisible = 8;
            }
            remoteViews.setViewVisibility(2131428628, viewVisible);
            int viewVisible2;
            if (snapshot.isPaused()) {
                viewVisible2 = 0;
            }
            else {
                viewVisible2 = 8;
            }
            remoteViews.setViewVisibility(2131428639, viewVisible2);
            remoteViews.setViewLayoutHeightDimen(2131428640, 2131167051);
            remoteViews.setViewLayoutWidthDimen(2131428640, 2131167051);
            remoteViews.setViewLayoutHeight(2131428637, resources.getDimensionPixelSize(2131167051), 0);
        }
        else {
            remoteViews.setViewVisibility(2131428639, 0);
            remoteViews.setViewLayoutHeightDimen(2131428640, 2131167050);
            remoteViews.setViewLayoutWidthDimen(2131428640, 2131167050);
            int viewVisible3;
            if (snapshot.isReset()) {
                viewVisible3 = 8;
            }
            else {
                viewVisible3 = 0;
            }
            remoteViews.setViewVisibility(2131428628, viewVisible3);
            remoteViews.setViewLayoutHeight(2131428637, resources.getDimensionPixelSize(2131167050), 0);
        }
        // The pattern widens with the hour count so measurement uses text as wide as the shown
        // time: mm:ss under one hour, kk:mm:ss for 1 to 99 hours, and kkk:mm:ss above 99.
        final long hours = Duration.ofMillis(snapshot.getElapsedTime()).toHours();
        String s;
        if (hours > 99L) {
            s = "kkk:mm:ss";
        }
        else if (hours > 0L) {
            s = "kk:mm:ss";
        }
        else {
            s = "mm:ss";
        }
        // Vertical padding is the compact button size, or the full button size plus extra padding
        // once side passes a second threshold.
        int extraPadding = 0;
        int dimensionPixelSize3;
        if (side <= dimensionPixelSize) {
            dimensionPixelSize3 = resources.getDimensionPixelSize(2131167051);
        }
        else {
            if (side > resources.getDimensionPixelSize(2131167048)) {
                extraPadding = resources.getDimensionPixelSize(2131167049);
            }
            dimensionPixelSize3 = extraPadding + resources.getDimensionPixelSize(2131167050);
        }
        // Taking the maximum keeps the vertical padding at least as large as the horizontal
        // padding.
        final int max = Math.max(dimensionPixelSize3, round);
        // This inflated copy is used only for measuring text and is never attached to the widget.
        final View inflate = LayoutInflater.from(controller.context).inflate(2131624289, null, false);
        final Chronometer chronometer = (Chronometer)inflate.findViewById(2131428635);
        chronometer.setPadding(round, max, round, max);
        final Size size3 = new Size(side, side);
        final ClockTextMeasurer clockTextMeasurer = new ClockTextMeasurer(controller.clock, chronometer, s);
        final CharSequence widestText = clockTextMeasurer.getWidestText();
        final CharSequence tallestText = clockTextMeasurer.getTallestText();
        final int dimensionPixelSize4 = resources.getDimensionPixelSize(2131167037);
        // Searches between two resource bounds for a text size at which both sample time strings
        // fit the square, each judged by TextFitPredicate in its Chronometer mode.
        remoteViews.setTextViewTextSize(2131428635, 0, WidgetUtils.binarySearch(resources.getDimensionPixelSize(2131167038), dimensionPixelSize4, new TextFitPredicate(chronometer, widestText, size3, tallestText, 0)));
        // With laps recorded, the label names the next lap, size2 + 1; for example, 3 laps show
        // lap 4.
        if (size2 > 0) {
            final String string = controller.context.getString(2132018481, new Object[] { size2 + 1 });
            final int dimensionPixelSize5 = resources.getDimensionPixelSize(2131167041);
            final Size size4 = new Size(side, dimensionPixelSize3);
            final TextView textView = (TextView)inflate.findViewById(2131428637);
            final int horizontalPadding = dimensionPixelSize3 + dimensionPixelSize5;
            textView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
            textView.setText(string);
            // The three candidates are tried in array order, and the first whose text fits a
            // side-by-vertical-padding box is used.
            final int[] array = { resources.getDimensionPixelSize(2131167042), resources.getDimensionPixelSize(2131167043), resources.getDimensionPixelSize(2131167044) };
            // The first candidate text size at which the lap text fits, or 0 if none does.
            int fittingTextSize = 0;
            for (int length = array.length, i = 0; i < length; ++i) {
                final int dimensionPixelSize6 = array[i];
                textView.setTextSize(0, (float)dimensionPixelSize6);
                if (WidgetUtils.fitsWithin(textView, size4)) {
                    fittingTextSize = dimensionPixelSize6;
                    break;
                }
            }
            if (fittingTextSize > 0) {
                remoteViews.setTextViewCompoundDrawablesRelative(2131428637, 0, 0, 0, 0);
                remoteViews.setTextViewText(2131428637, string);
                remoteViews.setTextViewTextSize(2131428637, 0, fittingTextSize);
            }
            else {
                // When no candidate fits, only the number is shown with a start drawable at the
                // second candidate size. The full string stays as the content description.
                final int dimensionPixelSize7 = resources.getDimensionPixelSize(2131167043);
                remoteViews.setTextViewCompoundDrawablesRelative(2131428637, 2131231970, 0, 0, 0);
                remoteViews.setTextViewText(2131428637, String.valueOf(size2 + 1));
                remoteViews.setTextViewTextSize(2131428637, 0, dimensionPixelSize7);
            }
            remoteViews.setContentDescription(2131428637, string);
        }
        else {
            // With no laps, the label text, description and drawable are blanked instead of the
            // view being hidden.
            remoteViews.setTextViewText(2131428637, "");
            remoteViews.setContentDescription(2131428637, "");
            remoteViews.setTextViewCompoundDrawablesRelative(2131428637, 0, 0, 0, 0);
        }
        final float sideLength = side;
        remoteViews.setViewLayoutHeight(2131428638, sideLength, 0);
        remoteViews.setViewLayoutWidth(2131428638, sideLength, 0);
        remoteViews.setViewOutlinePreferredRadius(16908288, sideLength, 0);
        remoteViews.setColorStateList(16908288, "setBackgroundTintList", null);
        remoteViews.setOnClickPendingIntent(2131428638, LaunchIntents.createStopwatchIntent(controller.context, WidgetKind.STOPWATCH_WIDGET, InteractionType.STOPWATCH_WIDGET, EventOrigin.WIDGET));
        remoteViews.setOnClickPendingIntent(2131428628, controller.createPendingIntent(StopwatchReceiver.createActionIntent(controller.context, "com.android.deskclock.action.LAP_STOPWATCH", EventOrigin.WIDGET)));
        remoteViews.setOnClickPendingIntent(2131428639, controller.createPendingIntent(StopwatchReceiver.createActionIntent(controller.context, "com.android.deskclock.action.RESET_STOPWATCH", EventOrigin.WIDGET)));
        remoteViews.setOnClickResponse(2131428640, RemoteViews.RemoteResponse.fromPendingIntent(controller.createPendingIntent(StopwatchReceiver.createActionIntent(controller.context, "com.android.deskclock.action.TOGGLE_STOPWATCH", EventOrigin.WIDGET))));
        // This runs after the earlier visibility choices and overrides them, so lap is gone
        // whenever the model refuses more laps or the stopwatch is not running.
        if (!model.canAddLap() || !snapshot.isRunning()) {
            remoteViews.setViewVisibility(2131428628, 8);
        }
        remoteViews.setViewPadding(2131428635, round, 0, round, 0);
        // The base is the elapsed-realtime moment the stopwatch would have started, so now minus
        // base equals the elapsed time, and it keeps counting while started.
        remoteViews.setLong(2131428635, "setBase", controller.clock.elapsedRealtime() - snapshot.getElapsedTime());
        remoteViews.setBoolean(2131428635, "setStarted", snapshot.isRunning());
        // When stopped, the time is written as fixed text. Example: 3,725,000 ms splits into 1
        // hour, 2 minutes and 5 seconds before formatting.
        if (!snapshot.isRunning()) {
            final Duration ofMillis = Duration.ofMillis(snapshot.getElapsedTime());
            final int hourPart = (int)ofMillis.toHours();
            final Duration minusHours = ofMillis.minusHours(hourPart);
            final int minutePart = (int)minusHours.toMinutes();
            final int secondPart = (int)minusHours.minusMinutes(minutePart).toSeconds();
            final String formatPartialDate = controller.settings.formatPartialDate(hourPart, minutePart, secondPart);
            remoteViews.setTextViewText(2131428635, formatPartialDate);
            remoteViews.setContentDescription(2131428638, formatPartialDate);
        }
        return remoteViews;
    }
}
