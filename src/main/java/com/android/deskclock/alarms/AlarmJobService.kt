package com.android.deskclock.alarms

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.app.job.JobWorkItem
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AlarmFeatureFlags
import unnamed.Clock
import unnamed.ClockEvent
import unnamed.ClockEventDsl
import unnamed.JobWorkItemContext
import unnamed.Logger
import unnamed.Metrics

/**
 * A [JobService] class that handles alarm intents and dispatches them to the
 * [AlarmReceiver.handleIntent] function for processing.
 */
@AndroidEntryPoint
class AlarmJobService : JobService() {

    companion object {

        @JvmField
        val log: Logger = Logger.create("com/android/deskclock/alarms/AlarmJobService")

        /**
         * Attempts to enqueue an [intent] so that this job service processes it.
         *
         * @return `true` if the scheduler accepts the request; `false` if no [JobScheduler] is
         * available or the scheduler rejects the request.
         */
        @JvmStatic
        fun enqueue(context: Context, intent: Intent): Boolean {
            val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler?
                ?: return false
            val jobService = ComponentName(context, AlarmJobService::class.java)
            // A fixed ID ties every enqueued intent to one job. If that job is already scheduled
            // or running, enqueue adds the work item to it rather than creating a second job.
            val jobId = 375973915
            val jobInfo = JobInfo.Builder(jobId, jobService)
                .setExpedited(true)
                .setBackoffCriteria(10_000, JobInfo.BACKOFF_POLICY_LINEAR)
                .build()
            val workItem = JobWorkItem(intent)
            // JobScheduler.enqueue returns RESULT_FAILURE (0) on rejection, so any other value
            // counts as accepted.
            return jobScheduler.enqueue(jobInfo, workItem) != 0
        }
    }

    @Inject lateinit var clock: Provider<Clock>
    @Inject @Named("alarmCriticalPathScope") lateinit var alarmCriticalPathScope: CoroutineScope
    @Inject @Named("blockingScope") lateinit var blockingScope: CoroutineScope
    @Inject lateinit var clearcutEventTracker: Provider<Metrics>
    @Inject lateinit var workProfileManager: Provider<WorkProfileManager?>
    @Inject lateinit var foregroundModel: Provider<ForegroundModel>
    @Inject lateinit var backupAlarmScheduler: Provider<BackupAlarmScheduler>
    @Inject lateinit var thermalStatusUtils: Provider<ThermalStatusUtils>
    @Inject lateinit var alarmFlagLogger: Provider<AlarmFlagLogger>
    @Inject lateinit var clockStressTest: Provider<ClockStressTest>

    /**
     * A [Job] that wraps the coroutine processing [JobWorkItem]s. This [Job] is used to cancel the
     * processing of [JobWorkItem]s and is cleared once processing finishes.
     */
    @Volatile
    private var job: Job? = null

    override fun onStartJob(jobParameters: JobParameters): Boolean {
        // Log metrics when the job starts.
        clearcutEventTracker.get().logEvent(
            ClockEventDsl.create(ClockEvent.DEFAULT.toBuilder()).apply {
                eventType = 7
            }.build()
        )
        // Use the alarmCriticalPathScope when the flag enables it; otherwise the blockingScope.
        val scope = when (AlarmFeatureFlags.INSTANCE.flags().useAlarmCriticalPathScope()) {
            true -> alarmCriticalPathScope
            false -> blockingScope
        }
        // Launch the [Job] processing WorkItems.
        job = scope.launch {
            processWorkItems(jobParameters)
            job = null
        }
        // Returning true keeps the job alive after this method returns. The system ends it once
        // dequeueWork yields null and every item has been completed.
        return true
    }

    override fun onStopJob(jobParameters: JobParameters): Boolean {
        // Log metrics when the system stops the job.
        clearcutEventTracker.get().logEvent(
            ClockEventDsl.create(ClockEvent.DEFAULT.toBuilder()).apply {
                eventType = 8
            }.build()
        )
        // Cancel the job if it has started.
        job?.cancel(cause = null)
        // Return true so that the job is rescheduled with the back-off criteria set in the JobInfo.
        return true
    }

    suspend fun processWorkItems(jobParameters: JobParameters) {
        // JobParameters.dequeueWork() returns null when there is no more work queued for the Job.
        while (true) {
            val workItem: JobWorkItem = jobParameters.dequeueWork() ?: break
            if (workItem.intent != null) {
                val asyncReceiverJob = Job()
                AlarmReceiver.handleIntent(
                    this,
                    workItem.intent,
                    foregroundModel,
                    clearcutEventTracker,
                    clock,
                    workProfileManager,
                    thermalStatusUtils,
                    backupAlarmScheduler,
                    clockStressTest,
                    alarmFlagLogger,
                    JobWorkItemContext(workItem),
                    { asyncReceiverJob.complete() },
                    false,
                )
                // handleIntent may call the completion callback after it returns, so this waits
                // for that callback. Intents are therefore handled one at a time, in queue order.
                // The join is cancellable, so the cancel in onStopJob ends the wait.
                asyncReceiverJob.join()
            }
            // Items with a null intent are completed too. Any item left uncompleted is delivered
            // again when the job is rescheduled.
            jobParameters.completeWork(workItem)
            clearcutEventTracker.get().logEvent(
                ClockEventDsl.create(ClockEvent.DEFAULT.toBuilder()).apply {
                    eventType = 9
                    // A null intent and a missing extra both log false, and a null action logs an
                    // empty string.
                    alarmTriggered =
                        workItem.intent?.getBooleanExtra(
                            "com.android.deskclock.extra.TRIGGERING_ALARM",
                            false
                        ) ?: false
                    intentAction = workItem.intent?.action ?: ""
                }.build()
            )
        }
    }
}
