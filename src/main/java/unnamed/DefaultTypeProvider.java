/*
 * Supplies the metadata entries by building each one lazily on first request through a
 * ClockLazyInitializer tagged with its own kind number, then returning the cached entry on every
 * later call. The interface getters forward to the build methods, which only read the lazy
 * holders, so an entry is constructed at most once per provider instance. The constructor stores
 * the ringtone settings, clock, stopwatch model and optional package identifier, and hands the
 * provider itself to each initializer.
 */
package unnamed;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import java.util.Optional;
import kotlin.Lazy;

public final class DefaultTypeProvider implements AppSearchTypeProvider {
    public final Clock clock;
    public final Optional optionalPackageIdentifier;
    /**
     * Lazy like the other holders, but public and read by callers directly rather than through a
     * getter.
     */
    public final Lazy reservedType;
    public final DefaultRingtone ringtoneSettingsManager;
    public final StopwatchModel stopwatchModel;

    private final Lazy alarmInstanceTypeHolder;
    private final Lazy alarmTypeHolder;
    private final Lazy stopwatchLapTypeHolder;
    private final Lazy stopwatchTypeHolder;
    private final Lazy timerTypeHolder;

    /**
     * Every argument is null-checked first, failing fast with an exception before any holder is
     * created.
     */
    public DefaultTypeProvider(DefaultRingtone ringtoneSettingsManager, Clock clock, StopwatchModel stopwatchModel, Optional optionalPackageIdentifier) {
        Intrinsics.checkNotNullParameter(ringtoneSettingsManager, "ringtoneSettingsManager");
        Intrinsics.checkNotNullParameter(clock, "clock");
        Intrinsics.checkNotNullParameter(stopwatchModel, "stopwatchModel");
        Intrinsics.checkNotNullParameter(optionalPackageIdentifier, "optionalPackageIdentifier");
        this.ringtoneSettingsManager = ringtoneSettingsManager;
        this.clock = clock;
        this.stopwatchModel = stopwatchModel;
        this.optionalPackageIdentifier = optionalPackageIdentifier;
        // Kind numbers map to holders as follows: 5 stopwatch, 6 stopwatch lap, 2 alarm, 3 alarm
        // instance, 4 timer, 7 reservedType.
        ClockLazyInitializer lazyProvider = new ClockLazyInitializer(this, 5);
        this.stopwatchTypeHolder = LazyKt.lazy(lazyProvider);
        ClockLazyInitializer lazyProvider2 = new ClockLazyInitializer(this, 6);
        this.stopwatchLapTypeHolder = LazyKt.lazy(lazyProvider2);
        ClockLazyInitializer lazyProvider3 = new ClockLazyInitializer(this, 2);
        this.alarmTypeHolder = LazyKt.lazy(lazyProvider3);
        ClockLazyInitializer lazyProvider4 = new ClockLazyInitializer(this, 3);
        this.alarmInstanceTypeHolder = LazyKt.lazy(lazyProvider4);
        ClockLazyInitializer lazyProvider5 = new ClockLazyInitializer(this, 4);
        this.timerTypeHolder = LazyKt.lazy(lazyProvider5);
        ClockLazyInitializer lazyProvider6 = new ClockLazyInitializer(this, 7);
        this.reservedType = LazyKt.lazy(lazyProvider6);
    }

    @Override
    public final MetadataEntry getStopwatchType() {
        return buildStopwatchType();
    }

    @Override
    public final MetadataEntry getAlarmInstanceType() {
        return buildAlarmInstanceType();
    }

    @Override
    public final MetadataEntry getAlarmType() {
        return buildAlarmType();
    }

    public final MetadataEntry buildStopwatchType() {
        return (MetadataEntry) this.stopwatchTypeHolder.getValue();
    }

    /**
     * The lap entry has no interface getter; callers reach it only through this method.
     */
    public final MetadataEntry buildStopwatchLapType() {
        return (MetadataEntry) this.stopwatchLapTypeHolder.getValue();
    }

    public final MetadataEntry buildAlarmType() {
        return (MetadataEntry) this.alarmTypeHolder.getValue();
    }

    public final MetadataEntry buildAlarmInstanceType() {
        return (MetadataEntry) this.alarmInstanceTypeHolder.getValue();
    }

    public final MetadataEntry buildTimerType() {
        return (MetadataEntry) this.timerTypeHolder.getValue();
    }

    @Override
    public final MetadataEntry getTimerType() {
        return buildTimerType();
    }
}
