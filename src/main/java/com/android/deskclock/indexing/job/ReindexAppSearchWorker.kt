/*
 * Rebuilds the app's search index entries for alarms, timers and stopwatches. On the background
 * context, doWork first asks the index to remove every existing entity. Listeners on that removal
 * task then trigger the three indexers. The indexers run whether the removal succeeds or fails; a
 * failure is only logged as a warning first.
 */
package com.android.deskclock.indexing.job

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import javax.inject.Named
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import unnamed.AlarmIndexer
import unnamed.FirebaseAppIndex
import unnamed.Logger
import unnamed.StopwatchIndexer
import unnamed.TimerIndexer

/**
 * A [CoroutineWorker] responsible for reindexing timers, alarms, and stopwatch instances.
 */
@HiltWorker
class ReindexAppSearchWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    val firebaseAppIndex: FirebaseAppIndex,
    @Named("backgroundScope") private val backgroundContext: CoroutineContext,
    val alarmIndexer: AlarmIndexer,
    val timerIndexer: TimerIndexer,
    val stopwatchIndexer: StopwatchIndexer
) : CoroutineWorker(appContext, params) {

    companion object {
        @JvmField
        val log: Logger =
            Logger.create("com/android/deskclock/indexing/job/ReindexAppSearchWorker")
    }

    override suspend fun doWork(): Result {
        withContext(backgroundContext) {
            // removeAll returns a task, and the indexing runs in the listeners when that task
            // finishes, rather than inline in this block.
            firebaseAppIndex.removeAll().addOnSuccessListener({ result: Void? ->
                log.atInfo().log("Successfully cleared all entities from FirebaseAppIndex")
                alarmIndexer.indexAll()
                timerIndexer.indexAll()
                stopwatchIndexer.indexAll()
            })?.addOnFailureListener { exception: Exception? ->
                log.atWarning().withCause(exception).log(
                        "Failed to clear FirebaseAppIndex - reindexing AppSearch entities ")
                // A failed clear does not stop reindexing: the same three indexAll calls run here,
                // in the same order as on success.
                alarmIndexer.indexAll()
                timerIndexer.indexAll()
                stopwatchIndexer.indexAll()
            }
        }
        return Result.success()
    }
}
