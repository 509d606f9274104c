/*
 * Clears out old debug traces in the background. doWork moves onto the injected background context
 * and runs deleteOldTraces. That method works out a single cutoff time ten days before now. It
 * then asks each of the three optional trace loggers (alarm, settings and system) to drop the
 * traces recorded before that cutoff, skipping any logger that is absent.
 */
package com.android.deskclock.debugtrace.cleanup

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.time.temporal.ChronoUnit
import java.util.Optional
import javax.inject.Named
import javax.inject.Provider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import unnamed.AlarmDebugTraceLogger
import unnamed.Clock
import unnamed.Logger
import unnamed.SettingsDebugTraceLogger
import unnamed.SystemDebugTraceLogger

/**
 * A [CoroutineWorker] responsible for removing debug traces older than 10 days.
 */
@HiltWorker
class DebugTraceCleanupWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    @Named("backgroundScope") private val backgroundContext: CoroutineContext,
    val clock: Clock,
    private val alarmDebugTraceLogger: Provider<Optional<AlarmDebugTraceLogger>>,
    private val settingsDebugTraceLogger: Provider<Optional<SettingsDebugTraceLogger>>,
    private val systemDebugTraceLogger: Provider<Optional<SystemDebugTraceLogger>>,
) : CoroutineWorker(appContext, workerParams) {

    companion object {
        @JvmField
        val log: Logger =
            Logger.create("com/android/deskclock/debugtrace/cleanup/DebugTraceCleanupWorker")
    }

    /**
     * Success is reported once all three deletion calls have returned; if any of them throws, the
     * exception leaves doWork instead and no result is returned.
     */
    override suspend fun doWork(): Result =
        withContext(backgroundContext) {
            deleteOldTraces()
            Result.success()
        }

    /**
     * Deletes all traces older than 10 days.
     */
    suspend fun deleteOldTraces() {
        // Ten days is 864,000,000 ms, so a clock reading of 1,000,000,000,000 epoch millis gives a
        // cutoff of 999,136,000,000. All three loggers share this one cutoff.
        val deleteBelowMillis = clock.now()
            .minus(10, ChronoUnit.DAYS)
            .toEpochMilli()
        // Delete alarm debug traces, if present.
        val alarmDebugTraceLogger: Optional<AlarmDebugTraceLogger> =
            alarmDebugTraceLogger.get()
        // Each Provider is resolved here, when the worker runs; an empty Optional means no logger
        // of that kind is available, and it is skipped without error.
        if (alarmDebugTraceLogger.isPresent) {
            alarmDebugTraceLogger.get().deleteTracesBefore(deleteBelowMillis)
        }
        // Delete settings debug traces, if present.
        val settingsDebugTraceLogger = settingsDebugTraceLogger.get()
        if (settingsDebugTraceLogger.isPresent) {
            settingsDebugTraceLogger.get().deleteTracesBefore(deleteBelowMillis)
        }
        // Delete system debug traces, if present.
        val systemDebugTraceLogger: Optional<SystemDebugTraceLogger> =
            systemDebugTraceLogger.get()
        if (systemDebugTraceLogger.isPresent) {
            systemDebugTraceLogger.get().deleteTracesBefore(deleteBelowMillis)
        }
    }
}
