/*
 * A single Runnable type that dispatches on an integer code chosen at construction to one of
 * several unrelated tasks on the stored target, which run casts to the type that code expects.
 * Codes 4, 7, 10, 14 and 15 have dedicated branches. Every other code falls to the default branch,
 * which treats the target as a wearable CapabilityInfo. A mismatched code and target therefore
 * fails with ClassCastException only when run executes, not at construction.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.CrossProfileApps;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.hardware.display.ColorDisplayManager;
import android.os.UserManager;
import android.text.TextUtils;
import android.view.View;


import java.time.Duration;
import java.util.Collection;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class TimedTaskRunnable implements Runnable {
    /**
     * Selects the branch in run and is fixed for the object's lifetime.
     */
    private final int type;
    public final Object target;

    @Override
    public final void run() {
        switch (this.type) {
            case 4: {
                ClockAppComponent app = (ClockAppComponent) target;
                // Only the call's effect matters; the returned store is discarded.
                app.getAlarmStore();
                break;
            }
            case 7: {
                CityManager city = (CityManager) target;
                city.reloadIfStale();
                break;
            }
            case 10: {
                WeatherManager weather = (WeatherManager) target;
                weather.notifyEvent(CitiesTrigger.HANDLER_CALLBACK);
                break;
            }
            // Cases 11 and 12 (AlarmNotificationHelper's channel and content-intent work) are
            // AlarmNotificationTask's.
            case 14: {
                Supplier2 s = (Supplier2) target;
                // Invoked for its side effect; the result is ignored.
                s.get();
                break;
            }
            case 15: {
                StopwatchLapFragment fragment = (StopwatchLapFragment) target;
                StopwatchHelper stopwatch = fragment.getState();
                // Total time is read once, so every lap row is formatted against the same instant.
                long total = stopwatch.getTotalTime();
                List laps = fragment.laps;
                Iterator iterator = laps.iterator();
                while (true) {
                    boolean hasNext = iterator.hasNext();
                    if (!hasNext) break;
                    Object lap = iterator.next();
                    LapViewHolder holder = (LapViewHolder) lap;
                    StopwatchTimeFormatter stateHolder = holder.owner.durationFormatter;
                    // The lap column gets the value subtractBaseLap derives from the total, while
                    // the total column below gets the unadjusted total.
                    long subtractBaseLap = holder.subtractBaseLap(total);
                    Duration ofMillis = Duration.ofMillis(subtractBaseLap);
                    Intrinsics.checkNotNullExpressionValue(ofMillis, "ofMillis(...)");
                    String formatTotalTime = stateHolder.formatTotalTime(ofMillis);
                    holder.lapTimeView.setText(formatTotalTime);
                    Duration duration = Duration.ofMillis(total);
                    Intrinsics.checkNotNullExpressionValue(duration, "ofMillis(...)");
                    formatTotalTime = stateHolder.formatTotalTime(duration);
                    holder.totalTimeView.setText(formatTotalTime);
                }
                break;
            }
            default: {
                // Reached for any code not listed above, so it must only be used with a
                // CapabilityInfo target.
                WearableAlarmSyncModel.onDataChanged((com.google.android.gms.wearable.CapabilityInfo) target);
            }
        }
    }

    public TimedTaskRunnable(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    /**
     * Unlike the Object constructor, this one rejects a null holder up front with
     * NullPointerException.
     */
    public TimedTaskRunnable(ProviderSectionViewHolder obj, int type) {
        this.type = type;
        Objects.requireNonNull(obj);
        this.target = obj;
    }
}
