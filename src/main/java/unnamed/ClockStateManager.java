/*
 * Holds the clock, the ringtone settings, the stopwatch model and an optional package identifier,
 * and exposes six MetadataEntry values that are each built on first access. Every entry comes from
 * a ClockLazyInitializer given this manager and a kind number from 8 to 13, so an initializer can
 * read the public fields the constructor sets. The three AppSearchTypeProvider methods forward to
 * getters with other names, shown beside each one.
 */
package unnamed;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import java.util.Optional;

public final class ClockStateManager implements AppSearchTypeProvider {
    public final Clock clock;
    public final DefaultRingtone ringtoneSettings;
    public final StopwatchModel stopwatchModel;
    public final Optional packageIdentifier;
    private final Lazy timer;
    private final Lazy stopwatch;
    private final Lazy alarm;
    private final Lazy worldClock;
    private final Lazy lapTimer;
    public final Lazy countdown;

    public ClockStateManager(
            DefaultRingtone ringtoneSettingsManager,
            Clock clock,
            StopwatchModel stopwatchModel,
            Optional optionalPackageIdentifier) {
        super();
        // Each null argument is rejected here, with its parameter name, before any field is set.
        Intrinsics.checkNotNullParameter(ringtoneSettingsManager, "ringtoneSettingsManager");
        Intrinsics.checkNotNullParameter(clock, "clock");
        Intrinsics.checkNotNullParameter(stopwatchModel, "stopwatchModel");
        Intrinsics.checkNotNullParameter(optionalPackageIdentifier, "optionalPackageIdentifier");
        this.ringtoneSettings = ringtoneSettingsManager;
        this.clock = clock;
        this.stopwatchModel = stopwatchModel;
        this.packageIdentifier = optionalPackageIdentifier;
        // The lazies are created after the fields they may read are assigned. Kotlin lazy without
        // a mode is synchronized, so concurrent first reads share one successful initializer run.
        this.timer = LazyKt.lazy(new ClockLazyInitializer(this, 11));
        this.stopwatch = LazyKt.lazy(new ClockLazyInitializer(this, 10));
        this.alarm = LazyKt.lazy(new ClockLazyInitializer(this, 8));
        this.worldClock = LazyKt.lazy(new ClockLazyInitializer(this, 9));
        this.lapTimer = LazyKt.lazy(new ClockLazyInitializer(this, 12));
        // countdown is public and has no getter here, so callers read countdown.getValue()
        // themselves.
        this.countdown = LazyKt.lazy(new ClockLazyInitializer(this, 13));
    }

    /**
     * Forwards to the timer lazy, kind 11.
     */
    @Override
    public final MetadataEntry getStopwatchType() {
        return getTimer();
    }

    /**
     * Forwards to the worldClock lazy, kind 9.
     */
    @Override
    public final MetadataEntry getAlarmInstanceType() {
        return getWorldClock();
    }

    /**
     * Forwards to the alarm lazy, kind 8.
     */
    @Override
    public final MetadataEntry getAlarmType() {
        return getAlarm();
    }

    public final MetadataEntry getTimer() {
        return (MetadataEntry) this.timer.getValue();
    }

    public final MetadataEntry getStopwatch() {
        return (MetadataEntry) this.stopwatch.getValue();
    }

    public final MetadataEntry getWorldClock() {
        return (MetadataEntry) this.worldClock.getValue();
    }

    public final MetadataEntry getLapTimer() {
        return (MetadataEntry) this.lapTimer.getValue();
    }

    public final MetadataEntry getAlarm() {
        return (MetadataEntry) this.alarm.getValue();
    }

    /** The timer type (kind 10), under the name DocumentCreator reads it by. */
    public final MetadataEntry getTimerType() {
        return getStopwatch();
    }

    /** The stopwatch-lap type (kind 12), under the name DocumentCreator reads it by. */
    public final MetadataEntry getStopwatchLapType() {
        return getLapTimer();
    }
}
