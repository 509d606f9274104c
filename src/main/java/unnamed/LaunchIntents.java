package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.android.deskclock.DeskClock;

/**
 * Pending intents that open a tab of the app from a widget, tagged with where the tap came from.
 */
public final class LaunchIntents {
    private LaunchIntents() {
    }

    /**
     * Opens the stopwatch tab through the app's clock-app:// link. The request code comes from the
     * widget kind, as DeskClock.getPendingIntent does, so each widget kind keeps its own intent.
     */
    public static PendingIntent createStopwatchIntent(Context context, WidgetKind widgetKind, InteractionType tabSource, EventOrigin stopwatchSource) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("clock-app://com.google.android.deskclock/stopwatch"))
                .setPackage(context.getPackageName());
        ClockHelpers.putShowAppEventSource(intent, widgetKind);
        ClockHelpers.putTabEventSource(intent, tabSource);
        ClockHelpers.putStopwatchEventSource(intent, stopwatchSource);
        return PendingIntents.getActivity(context, widgetKind.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE, 0);
    }

    /**
     * A template for taps on the items of a widget's list: opens the app tagged with the widget
     * kind and the tap. It stays mutable so that each item can fill in its own extras.
     */
    public static PendingIntent createClockIntentTemplate(Context context, WidgetKind widgetKind, InteractionType tabSource) {
        Intent intent = DeskClock.createIntent(context, widgetKind);
        ClockHelpers.putTabEventSource(intent, tabSource);
        return PendingIntents.getActivity(context, widgetKind.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    }
}
