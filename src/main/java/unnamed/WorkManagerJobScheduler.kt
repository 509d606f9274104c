/*
 * Schedules and cancels unique named WorkManager work. Periodic specs are enqueued as unique
 * periodic work with the UPDATE policy and all others as one-time work with REPLACE. Both kinds
 * pass through configureWorkRequest for the tag, initial delay and backoff. The time from call to
 * enqueue completion is recorded as latency, and any exception becomes an AuthError with reason
 * JOB_SCHEDULING_FAILURE.
 */
package unnamed

import com.google.common.flogger.GoogleLogger

import android.content.Context
import android.os.Build
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.await
import java.util.concurrent.TimeUnit

class WorkManagerJobScheduler(
  private val context: Context,
  private val workerClass: Class<out ListenableWorker>,
  private val appInfo: AppInfo,
  private val clientStreamz: ClientStreamz,
  private val clock: Clock,
) : JobScheduler {
  /**
   * jobId is the unique work name that scheduleJob uses, so this cancels whatever was enqueued
   * under that ID; await suspends until the cancel completes.
   */
  override suspend fun cancelWorkByName(jobId: String) {
    WorkManager.getInstance(context).cancelAllWorkByName(jobId).await()
  }

  override suspend fun scheduleJob(
    jobId: String,
    jobSpec: JobSpec,
    constraints: Constraints,
    data: Data,
    deadline: Long?,
  ): AuthResult {
    // Records the time we were called.
    val startTime = clock.currentTimeMillis()
    try {
      if (jobSpec.isPeriodic()) {
        val periodicWorkRequestBuilder =
          PeriodicWorkRequest.Builder(workerClass, jobSpec.periodMs(), TimeUnit.MILLISECONDS)
            .setConstraints(constraints)
            .setInputData(data)
        configureWorkRequest(periodicWorkRequestBuilder, jobSpec, deadline)
        val workRequest = periodicWorkRequestBuilder.build()
        // UPDATE keeps existing periodic work under this name and updates its spec rather than
        // starting new work.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(jobId, ExistingPeriodicWorkPolicy.UPDATE, workRequest).await()
      } else {
        val oneTimeWorkRequestBuilder =
          OneTimeWorkRequest.Builder(workerClass)
            .setConstraints(constraints)
            .setInputData(data)
        configureWorkRequest(oneTimeWorkRequestBuilder, jobSpec, deadline)
        jobSpec.jobType()
        appInfo.expeditedJobs
        jobSpec.isPeriodic()
        val workRequest = oneTimeWorkRequestBuilder.build()
        // REPLACE cancels any pending or running work with this name and enqueues the new request.
        WorkManager.getInstance(context).enqueueUniqueWork(jobId, ExistingWorkPolicy.REPLACE, workRequest).await()
      }
      // Covers building and awaiting the enqueue, e.g. a start at 1000 ms and a finish at 1035 ms
      // record 35.
      val elapsed = clock.currentTimeMillis() - startTime
      clientStreamz.recordLatency(
        elapsed,
        context.packageName,
        appInfo.logger,
        Build.VERSION.SDK_INT,
        "ENQUEUE_WORKMANAGER"
      )
      context.applicationContext.packageName
      jobSpec.jobType()

      return AuthSuccess(Unit)
    } catch (ex: Exception) {
      // The warning carries the package, ID and job type but not the exception itself.
      logger.atWarning().log("Failed to schedule a job for package [%s] with ID: %s, type: %s via WorkManager",
            context.applicationContext.packageName,
            jobId,
            jobSpec.jobType())
      return AuthError(ex, AuthFailureReason.JOB_SCHEDULING_FAILURE)
    }
  }

  companion object {
    private val logger = GoogleLogger.forEnclosingClass()
    private fun configureWorkRequest(
      workRequestBuilder: WorkRequest.Builder<*, *>,
      jobSpec: JobSpec,
      deadline: Long?,
    ) {
      workRequestBuilder.addTag("GNP_SDK_JOB")
      if (deadline != null) {
        // The deadline is used as an initial delay in milliseconds; null means no delay.
        workRequestBuilder.setInitialDelay(deadline, TimeUnit.MILLISECONDS)
      }

      if (jobSpec.isExpedited()) {
      }
      val backoffInMs = jobSpec.initialBackoffMs()
      // Without an initial backoff, WorkManager's default backoff criteria apply.
      if (backoffInMs != null) {
        workRequestBuilder.setBackoffCriteria(BackoffPolicy.EXPONENTIAL, backoffInMs, TimeUnit.MILLISECONDS)
      }
    }
  }
}
