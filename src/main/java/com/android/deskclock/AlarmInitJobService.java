/*
 * Runs scheduled jobs that drain queued work intents and pass each one, with the injected Lazy
 * dependencies, to AlarmInitReceiver.handleIntent. Each started job gets a JobState stored in
 * pendingJobs under its JobParameters, and finishJob ends a job at most once through that state's
 * finished flag. Work items with the listed actions are counted as pending and left for their
 * completion callbacks; all other items are completed right after dispatch. Job ids outside jobIds
 * are finished at once without work, and both start and stop record a metrics event.
 */
package com.android.deskclock;

import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.content.Intent;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Set;

import unnamed.BaseAlarmInitJobService;
import unnamed.ClockEvent;
import unnamed.CollectionHelpers;
import unnamed.EventBuilder;
import unnamed.EventDsl;
import unnamed.JobCompletion;
import unnamed.JobState;
import dagger.Lazy;
import unnamed.Logger;
import unnamed.Metrics;
import unnamed.NullChecks;
import unnamed.WorkItemCompletion;

public final class AlarmInitJobService extends BaseAlarmInitJobService {
    public static final Logger logger;
    /**
     * The eight job ids whose queued work is processed; any other id is finished immediately.
     */
    private static final Set jobIds;
    public static final long timeoutMillis;
    
    public Lazy timeChangeReactor;
    public Lazy localeChangeReactor;
    public Lazy packageMonitorManager;
    public Lazy bootModel;
    public Lazy bedtimeModel;
    public Lazy clearcutEventTracker;
    public Lazy alarmFlagLogger;
    public Lazy homeTimeZoneSettingsManager;
    /**
     * Maps each running job's parameters to its JobState, so onStopJob can reach the same state
     * that onStartJob and the callbacks use.
     */
    private final ConcurrentHashMap pendingJobs;
    
    static {
        Logger h = Logger.create("com/android/deskclock/AlarmInitJobService");
        logger = h;
        jobIds = CollectionHelpers.setOf(Integer.valueOf(799430532), 
                        Integer.valueOf(799430533), 
                        Integer.valueOf(799430534), 
                        Integer.valueOf(799430535), 
                        Integer.valueOf(799430536), 
                        Integer.valueOf(799430537), 
                        Integer.valueOf(799430538), 
                        Integer.valueOf(799430539));
        timeoutMillis = 10000L;
    }
    
    public AlarmInitJobService() {
        pendingJobs = new ConcurrentHashMap();
    }
    
    /**
     * Returns the injected tracker, or reports the field as uninitialized through NullChecks when
     * injection has not happened.
     */
    public final Lazy getClearcutEventTracker() {
        Lazy tracker = clearcutEventTracker;
        if (tracker != null) {
            return tracker;
        }
        NullChecks.throwUninitialized("clearcutEventTracker");
        return null;
    }
    
    public final void finishJob(JobParameters jobParameters, boolean needsReschedule, JobState jobState) {
        // compareAndSet lets only the first caller, whether onStartJob, a completion callback or
        // onStopJob, call jobFinished; later calls do nothing.
        if (jobState.finished.compareAndSet(false, true)) {
            jobParameters.getJobId();
            jobFinished(jobParameters, needsReschedule);
            // The entry is dropped only after finishing, so a stop that arrives later falls back
            // to a plain jobFinished call.
            pendingJobs.remove(jobParameters);
        }
    }
    
    @Override
    public final boolean onStartJob(JobParameters jobParameters) {
        NullChecks.checkParameter(jobParameters, "jobParameters");
        Metrics metrics = (Metrics) getClearcutEventTracker().get();
        EventBuilder event = EventDsl.of(ClockEvent.DEFAULT.toBuilder());
        event.setType(5);
        metrics.record(event.build());
        jobParameters.getJobId();

        JobState jobState = new JobState(null);
        // The state is registered before any work is dequeued, so a stop during processing finds
        // it.
        pendingJobs.put(jobParameters, jobState);

        try {
            if (jobIds.contains(jobParameters.getJobId())) {
                jobParameters.getJobId();
                NullChecks.checkParameter(jobParameters, "params");
                // The loop ends when the queue is empty or when the job has already been finished
                // elsewhere, for example by onStopJob.
                while (!jobState.finished.get()) {
                    JobWorkItem workItem = jobParameters.dequeueWork();
                    if (workItem == null) {
                        // An empty queue is one of the two conditions checked below before
                        // finishing here.
                        jobState.workDrained = true;
                        break;
                    }

                    boolean endlessIncrement = false;
                    Intent intent = workItem.getIntent();
                    if (intent == null) {
                        // An item without an intent has nothing to dispatch and is completed
                        // directly.
                        jobParameters.completeWork(workItem);
                        continue;
                    }

                    String action = intent.getAction();
                    if (action != null) {
                        // Items with these actions are handled asynchronously; they raise
                        // pendingWork and are completed by the onComplete callback instead of by
                        // this loop.
                        endlessIncrement = AlarmInitReceiver.isInitAction(action) ||
                            action.equals("android.intent.action.TIME_SET") ||
                            action.equals("android.intent.action.TIMEZONE_CHANGED") ||
                            action.equals("android.intent.action.MY_PACKAGE_REPLACED") ||
                            action.equals("android.intent.action.HOME_TIME_ZONE_CHANGED") ||
                            action.equals("android.app.action.SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED");
                    }

                    if (endlessIncrement) {
                        jobState.pendingWork.incrementAndGet();
                    }

                    // Each dependency is checked before dispatch; a missing one is reported by its
                    // field name.
                    Lazy timeChangeReactor = this.timeChangeReactor;
                    if (timeChangeReactor == null) {
                        NullChecks.throwUninitialized("timeChangeReactor");
                        timeChangeReactor = null;
                    }

                    Lazy localeChangeReactor = this.localeChangeReactor;
                    if (localeChangeReactor == null) {
                        NullChecks.throwUninitialized("localeChangeReactor");
                        localeChangeReactor = null;
                    }

                    Lazy packageMonitorManager = this.packageMonitorManager;
                    if (packageMonitorManager == null) {
                        NullChecks.throwUninitialized("packageMonitorManager");
                        packageMonitorManager = null;
                    }

                    Lazy bootModel = this.bootModel;
                    if (bootModel == null) {
                        NullChecks.throwUninitialized("bootModel");
                        bootModel = null;
                    }

                    Lazy bedtimeModel = this.bedtimeModel;
                    if (bedtimeModel == null) {
                        NullChecks.throwUninitialized("bedtimeModel");
                        bedtimeModel = null;
                    }

                    Lazy alarmFlagLogger = this.alarmFlagLogger;
                    if (alarmFlagLogger == null) {
                        NullChecks.throwUninitialized("alarmFlagLogger");
                        alarmFlagLogger = null;
                    }

                    Lazy homeTimeZoneSettingsManager = this.homeTimeZoneSettingsManager;
                    if (homeTimeZoneSettingsManager == null) {
                        NullChecks.throwUninitialized("homeTimeZoneSettingsManager");
                        homeTimeZoneSettingsManager = null;
                    }

                    WorkItemCompletion onComplete = new WorkItemCompletion(workItem);
                    // Gets this service, the parameters and the shared state, so later completion
                    // runs through the same state as this loop.
                    JobCompletion onAllComplete = new JobCompletion(this, jobParameters, jobState);

                    AlarmInitReceiver.handleIntent(
                            this,
                            intent,
                            timeChangeReactor,
                            localeChangeReactor,
                            packageMonitorManager,
                            bootModel,
                            bedtimeModel,
                            alarmFlagLogger,
                            homeTimeZoneSettingsManager,
                            onComplete,
                            onAllComplete
                    );

                    // Asynchronous work items are completed by their callback.
                    if (!endlessIncrement) {
                        jobParameters.completeWork(workItem);
                    }
                }

                // The job finishes here only if the queue is drained and no asynchronous item is
                // outstanding; two TIME_SET items leave pendingWork at 2, so the job keeps running
                // until their callbacks finish it.
                if (jobState.workDrained && jobState.pendingWork.get() == 0) {
                    jobParameters.getJobId();
                    finishJob(jobParameters, false, jobState);
                }
            } else {
                // Unknown job ids end without rescheduling.
                finishJob(jobParameters, false, jobState);
            }
        } catch (Throwable t) {
            logger.atSevere()
                    .withCause(t)
                    .withInjectedLogSite("com/android/deskclock/AlarmInitJobService", "onStartJob", 86, "AlarmInitJobService.kt")
                    .log("Failed to execute AlarmInitJobService for %s", jobParameters.getJobId());

            // Any failure finishes the job without rescheduling before the throwable is rethrown.
            finishJob(jobParameters, false, jobState);
            throw t;
        }
        jobParameters.getJobId();
        // True tells the system the job may still be running; it ends only through jobFinished.
        return true;
    }

    @Override
    public final boolean onStopJob(JobParameters jobParameters) {
        Metrics metrics = (Metrics) getClearcutEventTracker().get();
        EventBuilder event = EventDsl.of(ClockEvent.DEFAULT.toBuilder());
        event.setType(6);
        metrics.record(event.build());
        if (jobParameters != null) {
            JobState jobState = (JobState) pendingJobs.get(jobParameters);
            if (jobState != null) {
                // A stopped job is finished with rescheduling requested, through its state so it
                // is not finished twice.
                finishJob(jobParameters, true, jobState);
            } else {
                // With no tracked state, the job is still reported as finished and marked for
                // rescheduling.
                jobFinished(jobParameters, true);
            }
        }
        return true;
    }
}
