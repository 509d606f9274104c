/*
 * Sends clock state to the content capture service as binary SmartSpaceUpdate messages. Each
 * listener callback that sends data first calls isCaptureEnabled, which also fetches and caches
 * the ContentCaptureManager that shareData needs. It then passes model data to one of four builder
 * methods, or starts a RefreshTask. Each builder fills a fresh update with one section (alarm
 * list, timer status, stopwatch or bedtime) and that section's presence bit. shareData then stamps
 * the type and sends the update under a fixed LocusId. The remaining callbacks either do nothing
 * or only null-check their argument.
 */
package unnamed;

import android.content.Context;
import android.content.LocusId;
import android.net.Uri;
import android.view.contentcapture.ContentCaptureManager;
import android.view.contentcapture.DataShareRequest;


import java.util.Objects;

import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Executor;

public final class SmartSpaceController implements AlarmEventListener, IntervalChangeListener, TimerCallback, StopwatchListener, ClockEventListener {
    
    private final Context context;
    /**
     * Registered with on Android S and later; the stopwatch senders read laps and the current
     * stopwatch from it.
     */
    private final StopwatchModel dataSource;
    /**
     * Wraps ThreadUtils.EXECUTOR; every shareData request passes this one instance, so all
     * ShareDataCallback work goes through it.
     */
    private final Executor executor;
    /**
     * Set lazily by isCaptureEnabled and read without a null check by shareData, so a send has to
     * follow a call that filled it. Before Android S nothing ever assigns it.
     */
    private ContentCaptureManager contentCaptureManager;
    
    /**
     * Both failure paths log through this logger at warning level, with the caught throwable
     * attached.
     */
    public static final Logger2 LOG_TAG = Logger2.create("com/android/deskclock/controller/SmartSpaceController");

    /**
     * Listeners are registered only on Android S and later, which matches isCaptureEnabled
     * returning false on older releases. The first model is used only for registration and is not
     * kept.
     */
    public SmartSpaceController(Context context, BedtimeModelImpl timerModel, StopwatchModel dataSource) {
        this.executor = new SerialExecutor(ThreadUtils.EXECUTOR);
        this.context = context;
        this.dataSource = dataSource;
        if(CommonUtils.isAtLeastS()) {
            timerModel.addListener(this);
            dataSource.addStopwatchListener(this);
        }
    }

    /**
     * Finishes and sends an update: it sets the type from resolveModeFourth(3), builds the message
     * and submits a DataShareRequest under LocusId "clock_update" with MIME type
     * application/x-binary. ShareDataCallback receives the controller and the built message. Any
     * throwable raised while creating or submitting the request is logged and swallowed, including
     * one from a still-null manager, so a failed send never reaches the listener that triggered
     * it.
     */
    private final void shareData(MessageBuilder builder) {
        builder.ensureMutable();
        SmartSpaceUpdate update = (SmartSpaceUpdate)builder.message;
        int mode = CommonUtils.resolveModeFourth(3);
        update.type = mode;
        // The message is built before the request is made, so the callback gets the finished
        // update rather than the builder.
        SmartSpaceUpdate builtUpdate = (SmartSpaceUpdate)builder.build();

        try {
            LocusId locusId = new LocusId("clock_update");
            this.contentCaptureManager.shareData(new DataShareRequest(locusId, "application/x-binary"), this.executor, new ShareDataCallback(this, builtUpdate));
        } catch (Throwable e) {
            String msg = "Failed to update content capture";
            LogHelper.logWithCause(LOG_TAG.atWarning(), msg, "com/android/deskclock/controller/SmartSpaceController", "shareData", '\u0139', "SmartSpaceController.java", e);
        }

    }

    /**
     * Gates every send. Before Android S it returns false. Otherwise it fetches the manager on
     * first use and caches it, then returns true only if the manager exists and reports capture
     * enabled. A throwable from the lookup or from the enabled check is logged and gives false. If
     * the lookup returns null or fails, the field stays null, so the next call tries again.
     */
    private final boolean isCaptureEnabled() {
        if (!CommonUtils.isAtLeastS()) {
            return false;
        } else {
            try {
                ContentCaptureManager contentCaptureManager = this.contentCaptureManager;
                if(contentCaptureManager == null) {
                    contentCaptureManager = this.context.getSystemService(ContentCaptureManager.class);
                    this.contentCaptureManager = contentCaptureManager;
                }

                if(contentCaptureManager != null && contentCaptureManager.isContentCaptureEnabled()) {
                    return true;
                }
            } catch (Throwable e) {
                LogHelper.logWithCause(LOG_TAG.atWarning(), "Failed to obtain ContentCaptureManager", "com/android/deskclock/controller/SmartSpaceController", "isContentCaptureEnabled", '\u00aa', "SmartSpaceController.java", e);
            }
            return false;
        }
    }

    /**
     * Builds the TimerStatus section from Timer2 items, one TimerEntry each in list order, and
     * sends it as bit 2 of a new update. The ringtone name and reminder flag are read once before
     * the loop and copied into every entry. An empty list still sends a status, with no entries
     * and only the featureThree flag.
     */
    private final void sendAlarms(List alarms) {
        // uriToName returns "silent" for the silent ringtone and null for a null URI. A null here
        // makes requireNonNull in the loop throw for the first entry; with an empty list that
        // check is never reached.
        String defaultAlarmRingtoneNameUri = uriToName(((AppComponent) ServiceLocator.get(this.context, AppComponent.class)).getRingtoneStore().getDefaultRingtoneUri());
        boolean enableMissedAlarm = DataModel.INSTANCE.isReminderEnabled();
        MessageBuilder timerStatusBuilder = TimerStatus.DEFAULT_INSTANCE.newBuilder();
        boolean featureThree = SmartspaceFlags.isFeatureThreeEnabled();
        timerStatusBuilder.ensureMutable();
        TimerStatus timerStatus = (TimerStatus) timerStatusBuilder.message;
        timerStatus.featureThree = featureThree;
        Iterator iterator = alarms.iterator();

        while(iterator.hasNext()) {
            Timer2 alarmF = (Timer2)iterator.next();
            MessageBuilder timerEntryBuilder = TimerEntry.DEFAULT_INSTANCE.newBuilder();
            long id = alarmF.id;
            // Each field write is preceded by ensureMutable and a re-read of builder.message, so
            // the write lands on the instance the builder currently holds and not on a stale
            // reference.
            timerEntryBuilder.ensureMutable();
            TimerEntry timerEntry = (TimerEntry) timerEntryBuilder.message;
            timerEntry.id = id;
            int state = alarmF.state.value;
            timerEntryBuilder.ensureMutable();
            timerEntry = (TimerEntry) timerEntryBuilder.message;
            // resolveModeThird maps the timer state's value to the entry type; sendTimers uses the
            // same function for alarm instance states.
            int mode = CommonUtils.resolveModeThird(state);
            timerEntry.type = mode;
            ProtoDuration alarmDuration = ProtoConverters.toDuration(alarmF.length);
            timerEntryBuilder.ensureMutable();
            timerEntry = (TimerEntry) timerEntryBuilder.message;
            Objects.requireNonNull(alarmDuration);
            timerEntry.length = alarmDuration;
            // TimerEntry presence bits are expiration 1, length 2 and remaining 4; the scalar and
            // string fields set no bit.
            timerEntry.bitField |= 2;
            ProtoDuration alarmRemainingDuration = ProtoConverters.toDuration(alarmF.getRemainingTime());
            timerEntryBuilder.ensureMutable();
            timerEntry = (TimerEntry) timerEntryBuilder.message;
            Objects.requireNonNull(alarmRemainingDuration);
            timerEntry.remaining = alarmRemainingDuration;
            timerEntry.bitField |= 4;
            timerEntryBuilder.ensureMutable();
            timerEntry = (TimerEntry) timerEntryBuilder.message;
            Objects.requireNonNull(defaultAlarmRingtoneNameUri);
            timerEntry.ringtone = defaultAlarmRingtoneNameUri;
            timerEntryBuilder.ensureMutable();
            timerEntry = (TimerEntry) timerEntryBuilder.message;
            timerEntry.reminderEnabled = enableMissedAlarm;
            boolean deleteAfterUse = alarmF.deleteAfterUse;
            timerEntryBuilder.ensureMutable();
            timerEntry = (TimerEntry) timerEntryBuilder.message;
            timerEntry.deleteAfterUse = deleteAfterUse;
            String label = alarmF.label;
            // A null label is skipped, so the entry keeps its default label instead of failing
            // requireNonNull.
            if(label != null) {
                timerEntryBuilder.ensureMutable();
                timerEntry = (TimerEntry) timerEntryBuilder.message;
                Objects.requireNonNull(label);
                timerEntry.label = label;
            }
            boolean running = alarmF.isRunning();
            // Expiration is sent only for a running timer, as a wall-clock timestamp. Otherwise
            // bit 1 stays clear and only length and remaining describe the timer.
            if(running) {
                ProtoTimestamp timerExpiration = TimestampConverters.toTimestamp(alarmF.getExpirationWallClockTime());
                timerEntryBuilder.ensureMutable();
                timerEntry = (TimerEntry) timerEntryBuilder.message;
                Objects.requireNonNull(timerExpiration);
                timerEntry.expiration = timerExpiration;
                timerEntry.bitField |= 1;
            }
            timerStatusBuilder.ensureMutable();
            timerStatus = (TimerStatus) timerStatusBuilder.message;
            TimerEntry timerEntryF = (TimerEntry)timerEntryBuilder.build();
            Objects.requireNonNull(timerEntryF);
            ProtoList timerList = timerStatus.timers;
            // An unmodifiable list is replaced by a modifiable copy, which is written back to the
            // message before the add, so later iterations append to that same copy.
            if(!timerList.isModifiable()) {
                ProtoList copiedTimerList = MessageTemplate.copyList(timerList);
                timerList = copiedTimerList;
                timerStatus.timers = copiedTimerList;
            }

            timerList.add(timerEntryF);
        }

        MessageBuilder smartSpaceUpdateBuilder = SmartSpaceUpdate.DEFAULT_INSTANCE.newBuilder();
        TimerStatus timerStatusF = (TimerStatus)timerStatusBuilder.build();
        smartSpaceUpdateBuilder.ensureMutable();
        SmartSpaceUpdate smartSpaceUpdate = (SmartSpaceUpdate)smartSpaceUpdateBuilder.message;
        Objects.requireNonNull(timerStatusF);
        smartSpaceUpdate.timerStatus = timerStatusF;
        // SmartSpaceUpdate presence bits are alarms 1, timerStatus 2, stopwatch 4 and bedtime 8;
        // each sender sets exactly one of them.
        smartSpaceUpdate.bitField |= 2;
        this.shareData(smartSpaceUpdateBuilder);
    }

    /**
     * Builds the StopwatchStatus section and sends it as bit 4 of a new update. Mode, elapsed time
     * and start time come from the argument. Laps are always read from dataSource, whatever
     * stopwatch is passed in.
     */
    private final void sendNextAlarm(Stopwatch2 stopwatchF) {
        MessageBuilder stopwatchStatusBuilder = StopwatchStatus.DEFAULT_INSTANCE.newBuilder();
        boolean featureTwo = SmartspaceFlags.isFeatureTwoEnabled();
        stopwatchStatusBuilder.ensureMutable();
        StopwatchStatus stopwatchStatus = (StopwatchStatus) stopwatchStatusBuilder.message;
        stopwatchStatus.featureTwo = featureTwo;
        int state = stopwatchF.state.value;
        stopwatchStatusBuilder.ensureMutable();
        stopwatchStatus = (StopwatchStatus) stopwatchStatusBuilder.message;
        // resolveModeFourth maps the stopwatch state's value; shareData calls the same function
        // with the constant 3 to get the update type.
        int mode = CommonUtils.resolveModeFourth(state);
        stopwatchStatus.mode = mode;
        ProtoDuration stopwatchDuration = ProtoConverters.toDuration(stopwatchF.accumulatedTime);
        stopwatchStatusBuilder.ensureMutable();
        stopwatchStatus = (StopwatchStatus) stopwatchStatusBuilder.message;
        Objects.requireNonNull(stopwatchDuration);
        stopwatchStatus.elapsed = stopwatchDuration;
        // StopwatchStatus presence bits are elapsed 1 and startTime 2.
        stopwatchStatus.bitField |= 1;
        boolean started = stopwatchF.isRunning();
        // The start time is set only while running, as the wall-clock time of the last start;
        // otherwise only elapsed time is sent.
        if(started) {
            ProtoTimestamp startedTime = TimestampConverters.toTimestamp(stopwatchF.lastStartWallClockTime);

            stopwatchStatusBuilder.ensureMutable();
            stopwatchStatus = (StopwatchStatus) stopwatchStatusBuilder.message;
            Objects.requireNonNull(startedTime);
            stopwatchStatus.startTime = startedTime;
            stopwatchStatus.bitField |= 2;
        }

        // Laps keep the model's list order. Each LapEntry carries its lap time under bit 2 and its
        // accumulated time under bit 1, and follows the same copy-before-add rule for the laps
        // list.
        Iterator iterator = dataSource.getLaps().iterator();

        while(iterator.hasNext()) {
            Lap lap = (Lap)iterator.next();
            MessageBuilder lapBuilder = LapEntry.DEFAULT_INSTANCE.newBuilder();
            ProtoDuration lapDuration = ProtoConverters.toDuration(lap.lapTime);

            lapBuilder.ensureMutable();
            LapEntry lapEntry = (LapEntry) lapBuilder.message;
            Objects.requireNonNull(lapDuration);
            lapEntry.lapTime = lapDuration;
            lapEntry.bitField |= 2;
            ProtoDuration accumulatedDuration = ProtoConverters.toDuration(lap.accumulatedTime);
            lapBuilder.ensureMutable();
            lapEntry = (LapEntry) lapBuilder.message;
            Objects.requireNonNull(accumulatedDuration);
            lapEntry.accumulatedTime = accumulatedDuration;
            lapEntry.bitField |= 1;
            LapEntry builtLap = (LapEntry) lapBuilder.build();
            stopwatchStatusBuilder.ensureMutable();
            stopwatchStatus = (StopwatchStatus) stopwatchStatusBuilder.message;
            Objects.requireNonNull(builtLap);
            ProtoList laps = stopwatchStatus.laps;
            if(!laps.isModifiable()) {
                ProtoList copiedLaps = MessageTemplate.copyList(laps);
                laps = copiedLaps;
                stopwatchStatus.laps = copiedLaps;
            }
            laps.add(builtLap);
        }

        MessageBuilder smartSpaceUpdateBuilder = SmartSpaceUpdate.DEFAULT_INSTANCE.newBuilder();
        smartSpaceUpdateBuilder.ensureMutable();
        SmartSpaceUpdate smartSpaceUpdate = (SmartSpaceUpdate) smartSpaceUpdateBuilder.message;
        // The status is built only after every lap has been appended, so the update carries the
        // complete lap list.
        stopwatchStatus = (StopwatchStatus) stopwatchStatusBuilder.build();
        Objects.requireNonNull(stopwatchStatus);
        smartSpaceUpdate.stopwatch = stopwatchStatus;
        smartSpaceUpdate.bitField |= 4;
        shareData(smartSpaceUpdateBuilder);

    }

    /**
     * Turns a ringtone URI into the string that gets sent: "silent" for SilentRingtone.URI, null
     * for a null URI, and the URI's toString form otherwise. Callers handle null differently:
     * sendTimers leaves the field unset, while sendAlarms fails requireNonNull.
     */
    private static String uriToName(Uri uri) {
        boolean silentF = SilentRingtone.URI.equals(uri);
        if(silentF){
            return "silent";
        }
        String uriF = Objects.toString(uri, null);
        return uriF;

    }

    @Override
    public final void onVisibilityChanged() {}
    @Override
    public final void onSizeChanged() {}
    /**
     * Rebuilds the whole timer status from DataModel's timeline list on each notification, rather
     * than sending only what changed.
     */
    @Override
    public final void onAlarmsUpdated() {
        boolean cF = isCaptureEnabled();
        if(cF) {
            List listF = DataModel.INSTANCE.getTimelineList();
            sendAlarms(listF);
        }
    }
    @Override
    public final void onAlarmUpdated(AlarmInstanceGroup alarm) {}
    /**
     * The ringtone argument is not used. sendAlarms rereads the default ringtone from the ringtone
     * store, so the resend carries whatever the store returns at this point.
     */
    @Override
    public final void onAlarmRingtoneChanged(Uri ringtoneUri) {
        boolean cF = this.isCaptureEnabled();
        if(cF) {
            List listF = DataModel.INSTANCE.getTimelineList();
            this.sendAlarms(listF);
        }
    }
    /**
     * This and the other setting callbacks that take an argument only reject null; nothing is
     * sent.
     */
    @Override
    public final void onOrderChanged(AlarmOrder newOrder) {
        ParameterChecks.checkNotNull(newOrder, "newOrder");
    }

    /**
     * Builds the AlarmList section from Alarm2 items, one AlarmEntry each in list order with its
     * instances nested inside, and sends it as bit 1 of a new update. It is public and does not
     * call isCaptureEnabled itself. If the manager was never cached, shareData logs the failure
     * and nothing is sent.
     */
    public final void sendTimers(List timers) {
        MessageBuilder alarmListBuilder = AlarmList.DEFAULT_INSTANCE.newBuilder();
        // Read once and used as the offset of every instance entry, converted with toDuration.
        int timerIncrement = DataModel.INSTANCE.getSoundIndex(0);
        Iterator iterator = timers.iterator();

        while(iterator.hasNext()) {
            Alarm2 alarmF = (Alarm2)iterator.next();
            MessageBuilder alarmEntryBuilder = AlarmEntry.DEFAULT_INSTANCE.newBuilder();
            long id = alarmF.alarmId;
            alarmEntryBuilder.ensureMutable();
            AlarmEntry alarmEntry = (AlarmEntry) alarmEntryBuilder.message;
            alarmEntry.id = id;
            boolean enabled = alarmF.enabled;
            alarmEntryBuilder.ensureMutable();
            alarmEntry = (AlarmEntry) alarmEntryBuilder.message;
            alarmEntry.enabled = enabled;
            boolean deleteAfterUse = alarmF.deleteAfterUse;
            alarmEntryBuilder.ensureMutable();
            alarmEntry = (AlarmEntry) alarmEntryBuilder.message;
            alarmEntry.deleteAfterUse = deleteAfterUse;
            boolean vibrate = alarmF.vibrate;
            alarmEntryBuilder.ensureMutable();
            alarmEntry = (AlarmEntry) alarmEntryBuilder.message;
            alarmEntry.vibrate = vibrate;
            boolean wakeup = alarmF.wakeup;
            alarmEntryBuilder.ensureMutable();
            alarmEntry = (AlarmEntry) alarmEntryBuilder.message;
            // The alarm's wakeup flag is stored in the entry's weatherBrief field.
            alarmEntry.weatherBrief = wakeup;
            Iterable daysOfWeek = alarmF.daysOfWeek.toList();

            alarmEntryBuilder.ensureMutable();
            alarmEntry = (AlarmEntry) alarmEntryBuilder.message;
            // The days become a list of enum numbers in toList order. An unmodifiable list is
            // first swapped for a copy, and the loop then appends to the field directly.
            ProtoIntList days = alarmEntry.daysOfWeek;
            if (!days.isModifiable()) {
                alarmEntry.daysOfWeek = MessageTemplate.copyIntList(days);
            }

            for (ProtoEnum day : (Iterable<ProtoEnum>) daysOfWeek) {
                alarmEntry.daysOfWeek.addInt(day.getNumber());
            }

            String label = alarmF.label;
            if(label != null) {
                alarmEntryBuilder.ensureMutable();
                alarmEntry = (AlarmEntry) alarmEntryBuilder.message;
                Objects.requireNonNull(label);
                alarmEntry.label = label;
            }

            // A null ringtone URI leaves the ringtone field unset instead of failing
            // requireNonNull.
            String ringtone = uriToName(alarmF.getRingtoneUri());
            if(ringtone != null) {
                alarmEntryBuilder.ensureMutable();
                alarmEntry = (AlarmEntry) alarmEntryBuilder.message;
                Objects.requireNonNull(ringtone);
                alarmEntry.ringtone = ringtone;
            }

            List instances = alarmF.instances;
            int length = instances.size();

            // Each instance becomes an AlarmInstanceEntry with its id, a state from
            // resolveModeThird, a time from the calendar's instant under bit 1, and the shared
            // offset under bit 2.
            for(int index = 0; index < length; ++index) {
                AlarmInstance2 instance = (AlarmInstance2)instances.get(index);
                MessageBuilder alarmInstanceEntryBuilder = AlarmInstanceEntry.DEFAULT_INSTANCE.newBuilder();
                long instanceId = instance.instanceId;
                alarmInstanceEntryBuilder.ensureMutable();
                AlarmInstanceEntry instanceEntry = (AlarmInstanceEntry) alarmInstanceEntryBuilder.message;
                instanceEntry.instanceId = instanceId;
                int state = instance.state.value;
                alarmInstanceEntryBuilder.ensureMutable();
                instanceEntry = (AlarmInstanceEntry) alarmInstanceEntryBuilder.message;
                instanceEntry.state = CommonUtils.resolveModeThird(state);
                ProtoTimestamp time = ServiceLocator.toTimestamp((instance.getCalendar()).toInstant());

                alarmInstanceEntryBuilder.ensureMutable();
                instanceEntry = (AlarmInstanceEntry) alarmInstanceEntryBuilder.message;
                Objects.requireNonNull(time);
                instanceEntry.time = time;
                instanceEntry.bitField |= 1;
                ProtoDuration duration = ProtoConverters.toDuration(timerIncrement);
                alarmInstanceEntryBuilder.ensureMutable();
                instanceEntry = (AlarmInstanceEntry) alarmInstanceEntryBuilder.message;
                Objects.requireNonNull(duration);
                instanceEntry.offset = duration;
                instanceEntry.bitField |= 2;
                alarmEntryBuilder.ensureMutable();
                alarmEntry = (AlarmEntry) alarmEntryBuilder.message;
                AlarmInstanceEntry instanceEntryF = (AlarmInstanceEntry)alarmInstanceEntryBuilder.build();
                Objects.requireNonNull(instanceEntryF);
                ProtoList instanceList = alarmEntry.instances;
                if(!instanceList.isModifiable()) {
                    ProtoList builtInstances = MessageTemplate.copyList(instanceList);
                    instanceList = builtInstances;
                    alarmEntry.instances = builtInstances;
                }
                instanceList.add(instanceEntryF);
            }

            alarmListBuilder.ensureMutable();
            AlarmList alarmListMessage = (AlarmList) alarmListBuilder.message;
            // The alarm entry is built only after all of its instances have been appended.
            alarmEntry = (AlarmEntry) alarmEntryBuilder.build();
            Objects.requireNonNull(alarmEntry);
            ProtoList alarms = alarmListMessage.alarms;
            if(!alarms.isModifiable()) {
                ProtoList builtAlarms = MessageTemplate.copyList(alarms);
                alarms = builtAlarms;
                alarmListMessage.alarms = builtAlarms;
            }
            alarms.add(alarmEntry);
        }

        MessageBuilder smartSpaceUpdateBuilder = SmartSpaceUpdate.DEFAULT_INSTANCE.newBuilder();
        smartSpaceUpdateBuilder.ensureMutable();
        SmartSpaceUpdate smartSpaceUpdate = (SmartSpaceUpdate) smartSpaceUpdateBuilder.message;
        AlarmList alarmList = (AlarmList)alarmListBuilder.build();
        Objects.requireNonNull(alarmList);
        smartSpaceUpdate.alarms = alarmList;
        smartSpaceUpdate.bitField |= 1;
        this.shareData(smartSpaceUpdateBuilder);
    }

    /**
     * Builds the BedtimeStatus section from newModel alone, ignoring oldModel, and sends it as bit
     * 8 of a new update. Bedtime and wakeup are hour and minute pairs under bits 1 and 2. For
     * example, a bedtimeHour of 22 and bedtimeMinute of 30 give hour 22 and minute 30. The two
     * weekday sets become enum-number lists, and the sunrise offset goes under bit 4.
     */
    @Override
    public final void onPairChanged(BedtimeSettings oldModel, BedtimeSettings newModel) {
        boolean cF = this.isCaptureEnabled();
        if(cF) {
            MessageBuilder bedtimeStatusBuilder = BedtimeStatus.DEFAULT_INSTANCE.newBuilder();
            int modeForState = newModel.state.code;
            bedtimeStatusBuilder.ensureMutable();
            BedtimeStatus bedtimeStatus = (BedtimeStatus) bedtimeStatusBuilder.message;
            // resolveModeSecond is a different function from those used for the timer, instance
            // and stopwatch states.
            bedtimeStatus.state = CommonUtils.resolveModeSecond(modeForState);
            TimeOfDayProto sleepTime = toTimeOfDay(newModel.bedtimeHour, newModel.bedtimeMinute);
            bedtimeStatusBuilder.ensureMutable();
            bedtimeStatus = (BedtimeStatus) bedtimeStatusBuilder.message;
            Objects.requireNonNull(sleepTime);
            bedtimeStatus.bedtime = sleepTime;
            bedtimeStatus.bitField  |= 1;
            TimeOfDayProto wakeTime = toTimeOfDay(newModel.wakeupHour, newModel.wakeupMinute);
            bedtimeStatusBuilder.ensureMutable();
            bedtimeStatus = (BedtimeStatus) bedtimeStatusBuilder.message;
            Objects.requireNonNull(wakeTime);
            bedtimeStatus.wakeup = wakeTime;
            bedtimeStatus.bitField |= 2;
            Iterable bedtimeWeekDays = newModel.bedtimeWeekdays.toList();
            bedtimeStatusBuilder.ensureMutable();
            bedtimeStatus = (BedtimeStatus) bedtimeStatusBuilder.message;
            ProtoIntList bedtimeDays = bedtimeStatus.bedtimeWeekdays;
            // The bedtime and wakeup weekday lists are filled separately, each with the
            // copy-before-append rule, so their lengths can differ.
            if(!bedtimeDays.isModifiable()) {
                bedtimeStatus.bedtimeWeekdays = MessageTemplate.copyIntList(bedtimeDays);
            }

            for (ProtoEnum day : (Iterable<ProtoEnum>) bedtimeWeekDays) {
                bedtimeStatus.bedtimeWeekdays.addInt(day.getNumber());
            }

            Iterable wakeWeekDays = newModel.wakeupWeekdays.toList();
            bedtimeStatusBuilder.ensureMutable();
            bedtimeStatus = (BedtimeStatus) bedtimeStatusBuilder.message;
            ProtoIntList wakeUpDays = bedtimeStatus.wakeupWeekdays;
            if(!wakeUpDays.isModifiable()) {
                bedtimeStatus.wakeupWeekdays = MessageTemplate.copyIntList(wakeUpDays);
            }

            for (ProtoEnum day : (Iterable<ProtoEnum>) wakeWeekDays) {
                bedtimeStatus.wakeupWeekdays.addInt(day.getNumber());
            }

            // toDurationMinutes treats the sunrise offset as a count of minutes, unlike the other
            // duration fields, which go through toDuration.
            ProtoDuration offset = ProtoConverters.toDurationMinutes(newModel.sunriseOffset);
            bedtimeStatusBuilder.ensureMutable();
            bedtimeStatus = (BedtimeStatus) bedtimeStatusBuilder.message;
            Objects.requireNonNull(offset);
            bedtimeStatus.sunriseOffset = offset;
            bedtimeStatus.bitField |= 4;
            MessageBuilder smartSpaceUpdateMessage = SmartSpaceUpdate.DEFAULT_INSTANCE.newBuilder();
            smartSpaceUpdateMessage.ensureMutable();
            SmartSpaceUpdate smartSpaceUpdate = (SmartSpaceUpdate) smartSpaceUpdateMessage.message;
            BedtimeStatus status =  (BedtimeStatus) bedtimeStatusBuilder.build();
            Objects.requireNonNull(status);
            smartSpaceUpdate.bedtime = status;
            smartSpaceUpdate.bitField |= 8;
            this.shareData(smartSpaceUpdateMessage);
        }
    }

    /**
     * Copies hour and minute into a TimeOfDayProto without range checks, so (7, 0) gives hour 7,
     * minute 0, and out-of-range values pass through unchanged.
     */
    private static TimeOfDayProto toTimeOfDay(int hour, int minute) {
        MessageBuilder m = TimeOfDayProto.DEFAULT_INSTANCE.newBuilder();
        m.ensureMutable();
        TimeOfDayProto timeOfDay = (TimeOfDayProto)m.message;
        timeOfDay.hour = hour;
        m.ensureMutable();
        timeOfDay = (TimeOfDayProto)m.message;
        timeOfDay.minute = minute;
        return (TimeOfDayProto)m.build();
    }

    @Override
    public final void onBehaviorChanged(AlarmButtonAction newBehavior) {
        ParameterChecks.checkNotNull(newBehavior, "newBehavior");
    }

    @Override
    public final void onClockStyleChanged(ClockStyle newClockStyle) {
        ParameterChecks.checkNotNull(newClockStyle, "newClockStyle");
    }

    @Override
    public final void onClockStylePreviewChanged(ClockStyle newClockStyle) {
        ParameterChecks.checkNotNull(newClockStyle, "newClockStyle");
    }

    @Override
    public final void onAccentChanged() {}
    @Override
    public final void onDaylightChanged() {}
    @Override
    public final void onNightModeChanged() {}
    @Override
    public final void onLocaleChanged() {}
    @Override
    public final void onDisplayChanged() {}
    /**
     * When capture is enabled, starts a new RefreshTask with this controller and the context. A
     * task is started on every such call, with no check for one already running.
     */
    @Override
    public final void refreshSmartSpace() {
        boolean cF = this.isCaptureEnabled();
        if(cF) {
            Context contextF = this.context;
            (new RefreshTask(this, contextF)).start();
        }
    }


    /**
     * Sends the list found at chk1.after.before through sendTimers, which builds the AlarmList
     * section.
     */
    @Override
    public final void onStateChanged(StateTransition chk1) {
        boolean cF = this.isCaptureEnabled();
        if(cF) {
            List timers = chk1.after.before;
            this.sendTimers(timers);
        }
    }

    @Override
    public final void onServiceToggled(boolean on) {}
    @Override
    public final void onTimeZoneChanged(TimeZone newTimeZone) {
        ParameterChecks.checkNotNull(newTimeZone, "newTimeZone");
    }

    @Override
    public final void onRingtoneChanged(Uri newRingtoneUri) {
        ParameterChecks.checkNotNull(newRingtoneUri, "newRingtoneUri");
    }

    /**
     * Only the new stopwatch is sent and oldStopwatch is ignored; its laps still come from
     * dataSource.
     */
    @Override
    public final void onStopwatchChanged(Stopwatch2 oldStopwatch, Stopwatch2 newStopwatch) {
        boolean cF = this.isCaptureEnabled();
        if(cF) {
            this.sendNextAlarm(newStopwatch);
        }

    }

    @Override
    public final void onStart() {}
    @Override
    public final void onStop() {}
    /**
     * Resends the stopwatch section from the model's current stopwatch, along the same path as
     * onStopwatchChanged.
     */
    @Override
    public final void onRefresh() {
        boolean cF = this.isCaptureEnabled();
        if(cF) {
            Stopwatch2 state = this.dataSource.getStopwatch();
            this.sendNextAlarm(state);
        }
    }

    /**
     * Sends every item in event.newState.all through sendAlarms, which rebuilds the whole
     * TimerStatus section.
     */
    @Override
    public final void onEvent(TimerChange event) {
        boolean cF = this.isCaptureEnabled();
        if(cF) {
            List timers = event.newState.all;
            this.sendAlarms(timers);
        }
    }
}
