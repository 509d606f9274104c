package unnamed;

import kotlin.jvm.functions.Function0;

import androidx.appsearch.builtintypes.Alarm;
import androidx.appsearch.builtintypes.AlarmInstance;
import androidx.appsearch.builtintypes.G3Alarm;
import androidx.appsearch.builtintypes.G3AlarmInstance;
import androidx.appsearch.builtintypes.G3Stopwatch;
import androidx.appsearch.builtintypes.G3StopwatchLap;
import androidx.appsearch.builtintypes.G3Timer;
import androidx.appsearch.builtintypes.Stopwatch;
import androidx.appsearch.builtintypes.StopwatchLap;
import androidx.appsearch.builtintypes.Timer;

import com.google.common.collect.ImmutableList;

/**
 * The lazy search-document types of the two type providers, by kind: 2 to 7 for DefaultTypeProvider
 * (the library's built-in types), 8 to 13 for ClockStateManager (the G3 types, which carry the
 * attribution info). These are the kinds of the same numbers in LazyProvider.kt, whose other kinds
 * (views, widgets, files) keep it out of the build for now. Each kind builds the MetadataEntry of
 * one type, with DocumentCreator's builder of the matching kind; 7 and 13 list all five.
 */
public final class ClockLazyInitializer implements Function0 {
    private final Object source;
    private final int kind;

    public ClockLazyInitializer(Object source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 2:
                return AppSearchMetadataUtils.createAlarmType(Alarm.class, new DocumentCreator(source, 2, (char[]) null), launcherConfig());
            case 3:
                return AppSearchMetadataUtils.createAlarmInstanceType(AlarmInstance.class, new DocumentCreator(source, 3, (short[]) null), launcherConfig());
            case 4:
                return AppSearchMetadataUtils.createTimerType(Timer.class, new DocumentCreator(source, 6, (float[]) null), launcherConfig());
            // Stopwatch and lap types are built without a package identifier.
            case 5:
                return AppSearchMetadataUtils.createStopwatchType(Stopwatch.class, new DocumentCreator(source, 4, (int[]) null));
            case 6:
                return AppSearchMetadataUtils.createStopwatchLapType(StopwatchLap.class, new DocumentCreator(source, 5, (boolean[]) null));
            case 7: {
                DefaultTypeProvider provider = (DefaultTypeProvider) source;
                return ImmutableList.of(provider.buildStopwatchType(), provider.buildStopwatchLapType(), provider.buildAlarmType(),
                        provider.buildAlarmInstanceType(), provider.buildTimerType());
            }
            case 8:
                return AppSearchMetadataUtils.createAlarmType(G3Alarm.class, new DocumentCreator(source, 7, (byte[][]) null), launcherConfig());
            case 9:
                return AppSearchMetadataUtils.createAlarmInstanceType(G3AlarmInstance.class, new DocumentCreator(source, 8, (char[][]) null), launcherConfig());
            case 10:
                return AppSearchMetadataUtils.createTimerType(G3Timer.class, new DocumentCreator(source, 11, (boolean[][]) null), launcherConfig());
            case 11:
                return AppSearchMetadataUtils.createStopwatchType(G3Stopwatch.class, new DocumentCreator(source, 9, (short[][]) null));
            case 12:
                return AppSearchMetadataUtils.createStopwatchLapType(G3StopwatchLap.class, new DocumentCreator(source, 10, (int[][]) null));
            case 13: {
                ClockStateManager manager = (ClockStateManager) source;
                return ImmutableList.of(manager.getTimer(), manager.getStopwatch(), manager.getAlarm(), manager.getWorldClock(),
                        manager.getLapTimer());
            }
            default:
                throw new IllegalArgumentException("Unknown search type kind: " + this.kind);
        }
    }

    /** The launcher connector the alarm, instance and timer types are also shown to, if any. */
    private LauncherConnectorConfig launcherConfig() {
        java.util.Optional identifier = source instanceof DefaultTypeProvider
                ? ((DefaultTypeProvider) source).optionalPackageIdentifier
                : ((ClockStateManager) source).packageIdentifier;
        return (LauncherConnectorConfig) identifier.orElse(null);
    }
}
