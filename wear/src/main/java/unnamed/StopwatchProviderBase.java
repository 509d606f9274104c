/*
 * Answers complication update requests. Any type other than short text gets empty data. Otherwise
 * the stopwatch state is read fresh and sent as a short text with the stopwatch icon and a tap
 * action. While the stopwatch runs, the host is given a time difference, so its display advances
 * without further updates from here.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.support.wearable.complications.ComplicationData;
import android.support.wearable.complications.ComplicationManager;
import android.support.wearable.complications.ComplicationProviderService;
import android.support.wearable.complications.ComplicationText;
import android.text.format.DateUtils;

import com.google.android.deskclock.R;
import com.google.android.wearable.deskclock.stopwatch.StopwatchState;

/**
 * The stopwatch complication (short text): a running stopwatch's time counts up from its start as
 * the host draws it; a stopped one shows the time it ran. A tap opens the stopwatch.
 */
public abstract class StopwatchProviderBase extends ComplicationProviderService {
    private static final String TAG = "StopwatchProvider";

    @Override
    public void onComplicationUpdate(int complicationId, int type, ComplicationManager manager) {
        if (type != ComplicationData.TYPE_SHORT_TEXT) {
            ComplicationProviders.send(TAG, manager, complicationId, ComplicationProviders.noData());
            return;
        }
        StopwatchState stopwatch = StopwatchState.from(this);
        long elapsed = stopwatch.getElapsed();
        ComplicationText text;
        if (stopwatch.running) {
            // Moving now back by the elapsed time gives the moment the count started. For example,
            // 90 000 ms elapsed at wall time T gives a start of T − 90 000, so the host's
            // difference from now begins at 1:30.
            long start = System.currentTimeMillis() - elapsed;
            text = new ComplicationText.TimeDifferenceBuilder()
                    .setReferencePeriodStart(start)
                    .setReferencePeriodEnd(start)
                    .setStyle(ComplicationText.DIFFERENCE_STYLE_STOPWATCH)
                    .build();
        } else {
            // formatElapsedTime takes whole seconds, so leftover milliseconds are dropped: 90 500
            // ms shows as 01:30.
            text = ComplicationText.plainText(DateUtils.formatElapsedTime(elapsed / 1000L));
        }
        Intent open = new Intent().setComponent(new ComponentName(this, "com.google.android.deskclock.StopwatchActivity"));
        ComplicationProviders.send(TAG, manager, complicationId, new ComplicationData.Builder(type)
                .setShortText(text)
                .setIcon(Icon.createWithResource(this, R.drawable.ic_stopwatch_notification))
                .setTapAction(ComplicationProviders.tapAction(this, open, 0))
                .build());
    }
}
