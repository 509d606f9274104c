/*
 * A WorkManager factory that builds only DebugTraceCleanupWorker. It passes the worker the
 * application context, its parameters, a background coroutine context, the clock and providers of
 * three optional trace loggers. For any other class name it returns null, which lets WorkManager
 * fall back to other factories or its default creation.
 */
package unnamed;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import com.android.deskclock.debugtrace.cleanup.DebugTraceCleanupWorker;

import java.util.Optional;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

/**
 * Creates the debug-trace cleanup worker with its background context, clock and trace loggers;
 * any other worker class is left to the next factory.
 */
public final class DebugTraceCleanupWorkerFactory extends WorkerFactory {
    /**
     * Kept as a Provider, so the coroutine context is fetched when a worker is created, not when
     * the factory is built.
     */
    private final Provider<CoroutineContext> backgroundContext;
    private final Clock clock;
    /**
     * The logger providers are passed to the worker unresolved; an empty Optional stands for a
     * logger that is not present.
     */
    private final Provider<Optional<AlarmDebugTraceLogger>> alarmDebugTraceLogger;
    private final Provider<Optional<SettingsDebugTraceLogger>> settingsDebugTraceLogger;
    private final Provider<Optional<SystemDebugTraceLogger>> systemDebugTraceLogger;

    public DebugTraceCleanupWorkerFactory(Provider<CoroutineContext> backgroundContext, Clock clock,
            Provider<Optional<AlarmDebugTraceLogger>> alarmDebugTraceLogger,
            Provider<Optional<SettingsDebugTraceLogger>> settingsDebugTraceLogger,
            Provider<Optional<SystemDebugTraceLogger>> systemDebugTraceLogger) {
        this.backgroundContext = backgroundContext;
        this.clock = clock;
        this.alarmDebugTraceLogger = alarmDebugTraceLogger;
        this.settingsDebugTraceLogger = settingsDebugTraceLogger;
        this.systemDebugTraceLogger = systemDebugTraceLogger;
    }

    @Override
    public ListenableWorker createWorker(Context appContext, String workerClassName,
            WorkerParameters workerParameters) {
        // The worker's fully qualified class name is compared with the requested name, and any
        // other name gets null.
        if (!DebugTraceCleanupWorker.class.getName().equals(workerClassName)) {
            return null;
        }
        // backgroundContext.get() runs here, once for each worker created.
        return new DebugTraceCleanupWorker(appContext, workerParameters, backgroundContext.get(),
                clock, alarmDebugTraceLogger, settingsDebugTraceLogger, systemDebugTraceLogger);
    }
}
