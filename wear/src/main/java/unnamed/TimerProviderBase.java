package unnamed;

import android.content.Intent;
import android.graphics.drawable.Icon;
import android.support.wearable.complications.ComplicationData;
import android.support.wearable.complications.ComplicationManager;
import android.support.wearable.complications.ComplicationProviderService;
import android.support.wearable.complications.ComplicationText;
import android.text.format.DateUtils;

import com.google.android.deskclock.R;
import com.google.android.wearable.deskclock.timer.ShowRunningTimerGatewayActivity;

import java.util.Optional;

/**
 * The timer complication (short text) of the watch's timer: a running timer's time left counts
 * down to its fire time as the host draws it (and up from it while it fires); a paused one shows
 * the time it has left; with no timer there is no data. The label is the title; a tap opens the
 * running timer.
 */
public abstract class TimerProviderBase extends ComplicationProviderService {
    private static final String TAG = "TimerProvider";

    @Override
    public void onComplicationUpdate(int complicationId, int type, ComplicationManager manager) {
        Optional<TimerSnapshot> active = new TimerStore(this).getActiveTimer();
        if (type != ComplicationData.TYPE_SHORT_TEXT || !active.isPresent()) {
            ComplicationProviders.send(TAG, manager, complicationId, ComplicationProviders.noData());
            return;
        }
        TimerSnapshot timer = active.get();
        ComplicationText text;
        if (timer.state == TimerSnapshot.STATE_PAUSED) {
            long left = Math.max(0L, timer.remainingMillis(System.currentTimeMillis()));
            text = ComplicationText.plainText(DateUtils.formatElapsedTime((left + 999L) / 1000L));
        } else {
            long fireTime = timer.fireTime.toEpochMilli();
            text = new ComplicationText.TimeDifferenceBuilder()
                    .setReferencePeriodStart(fireTime)
                    .setReferencePeriodEnd(fireTime)
                    .setStyle(ComplicationText.DIFFERENCE_STYLE_STOPWATCH)
                    .build();
        }
        ComplicationData.Builder builder = new ComplicationData.Builder(type)
                .setShortText(text)
                .setIcon(Icon.createWithResource(this, R.drawable.quantum_ic_timer_vd_theme_24))
                .setTapAction(ComplicationProviders.tapAction(this, new Intent(this, ShowRunningTimerGatewayActivity.class), 0));
        if (timer.label != null && !timer.label.isEmpty()) {
            builder.setShortTitle(ComplicationText.plainText(timer.label));
        }
        ComplicationProviders.send(TAG, manager, complicationId, builder.build());
    }
}
