package unnamed;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;

import java.util.Objects;
import kotlin.Lazy;

/**
 * Turns app events into ComplianceEvent messages and hands them to sendEvent. Every log method
 * first reads FlagHolderG.eventFlags() and does nothing unless logAllEvents or the flag for its
 * own kind is set. sendEvent then applies a second, global gate. The flags are read again on every
 * call and are not kept in this object. Throughout the class, each write to a builder's store
 * comes after a copyOnWrite() call on that builder, and any new write needs the same order.
 */
public final class ClearcutEventTrackerImpl {
    public static final Logger2 logger = Logger2.create("com/android/deskclock/events/clearcut/impl/ClearcutEventTrackerImpl");
    public final Context context;
    private final CoroutineScope lightweightScope;
    public final ReportingClient usageReportingClient;
    public final ClearcutLogger clearcutLogger;
    public final Clock clock;
    private final Lazy lazyState;

    /**
     * context is the only argument not passed through Intrinsics.d, and it is stored as given.
     */
    public ClearcutEventTrackerImpl(Context context, CoroutineScope lightweightScope, ClearcutLogger clearcutLogger, ReportingClient usageReportingClient, Clock clock) {
        Intrinsics.checkNotNullParameter(lightweightScope, "lightweightScope");
        Intrinsics.checkNotNullParameter(clearcutLogger, "clearcutLogger");
        Intrinsics.checkNotNullParameter(usageReportingClient, "usageReportingClient");
        Intrinsics.checkNotNullParameter(clock, "clock");
        this.context = context;
        this.lightweightScope = lightweightScope;
        this.clearcutLogger = clearcutLogger;
        this.usageReportingClient = usageReportingClient;
        this.clock = clock;
        // The provider is wrapped once in SynchronizedLazy. getLazyState reads it through
        // getValue.
        this.lazyState = LazyKt.lazy(new LazyProvider(this, 17));
    }

    /**
     * detailsDuration is optional. When it is null no ClockDetails is attached. Otherwise it is
     * wrapped in one and set on the launch event.
     */
    public final void logAlarmEvent(int i, ActionSource eventSource, ProtoDuration detailsDuration) {
        Intrinsics.checkNotNullParameter(eventSource, "eventSource");
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logLaunchEvents) {
            SharedHolder holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.createBuilder());
            JobRequestBuilder builder = ProtoDsl.wrapLaunchEvent(ClockLaunchEvent.DEFAULT_INSTANCE.createBuilder());
            builder.setLaunchAction(i);
            builder.setActionSource(eventSource);
            if (detailsDuration != null) {
                JobRequestBuilder detailsBuilder = ProtoDsl.wrapClockDetails(ClockDetails.DEFAULT_INSTANCE.createBuilder());
                detailsBuilder.setDetailsDuration(detailsDuration);
                builder.setClockDetails(detailsBuilder.buildClockDetails());
            }
            holder.setLaunchEvent(builder.buildLaunchEvent());
            sendEvent(holder.buildComplianceEvent());
            eventSource.name();
        }
    }

    public final void logAlarmStateChange(int action, int payload, int repeatCount) {
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logLaunchEvents) {
            SharedHolder holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.createBuilder());
            JobRequestBuilder builder = ProtoDsl.wrapLaunchEvent(ClockLaunchEvent.DEFAULT_INSTANCE.createBuilder());
            builder.setLaunchAction(action);
            // Both raw writes below come after copyOnWrite(). Unlike the CitiesSnapshot fields, no
            // presence bit is set next to them.
            MessageBuilder innerBuilder = (MessageBuilder) builder.instance;
            innerBuilder.copyOnWrite();
            ((ClockLaunchEvent) innerBuilder.store).launchTimestamp = CommonUtils.resolveModeFirst(payload);
            innerBuilder.copyOnWrite();
            ((ClockLaunchEvent) innerBuilder.store).launchRetryCount = CommonUtils.resolveModeThird(repeatCount);
            holder.setLaunchEvent(builder.buildLaunchEvent());
            sendEvent(holder.buildComplianceEvent());
        }
    }

    public final void logAlarmAction(int alarmEvent) {
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logCitiesEvents) {
            SharedHolder holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.createBuilder());
            JobRequestBuilder builder = ProtoDsl.wrapCitiesSnapshot(CitiesSnapshot.DEFAULT_INSTANCE.createBuilder());
            // Action codes used on CitiesSnapshot in this class are 4 here, 3 in logLoadDataEvent
            // and 5 in logSnoozeEvent. Unlike logSnoozeEvent, this method writes alarmEvent even
            // when it is 0.
            builder.setCitiesAction(4);
            builder.setCitiesValue(alarmEvent);
            holder.setCitiesSnapshot(builder.buildCitiesSnapshot());
            sendEvent(holder.buildComplianceEvent());
        }
    }

    public final void logLoadDataEvent(CitiesTrigger loadDataReason, int bubbleCount, long timeControl) {
        Intrinsics.checkNotNullParameter(loadDataReason, "loadDataReason");
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logCitiesEvents) {
            // This is the time elapsed since timeControl, measured by the injected clock. For
            // example, now 10,000 and timeControl 7,500 give 2,500 ms. A timeControl later than
            // now gives a negative value, which is passed to fromMillis as is.
            long timeDifference = clock.currentTimeMillis() - timeControl;
            SharedHolder holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.createBuilder());
            JobRequestBuilder builder = ProtoDsl.wrapCitiesSnapshot(CitiesSnapshot.DEFAULT_INSTANCE.createBuilder());
            builder.setCitiesAction(3);
            Intrinsics.checkNotNullParameter(loadDataReason, "value");
            MessageBuilder innerBuilder = (MessageBuilder) builder.instance;
            innerBuilder.copyOnWrite();
            CitiesSnapshot clock2 = (CitiesSnapshot) innerBuilder.store;
            // Each write sets its own bit in flags: 1 for presetHour, 0x4 for presetMinute and 0x8
            // for presetSound. This method never sets 0x2.
            clock2.presetHour = loadDataReason.getNumber();
            clock2.flags |= 1;
            innerBuilder.copyOnWrite();
            CitiesSnapshot clock3 = (CitiesSnapshot) innerBuilder.store;
            clock3.presetMinute = CommonUtils.resolveModeFirst(bubbleCount);
            clock3.flags |= 0x4;
            ProtoDuration protoDuration = ProtoDurations.fromMillis(timeDifference);
            Intrinsics.checkNotNullExpressionValue(protoDuration, "fromMillis(...)");
            Intrinsics.checkNotNullParameter(protoDuration, "value");
            innerBuilder.copyOnWrite();
            CitiesSnapshot preset2 = (CitiesSnapshot) innerBuilder.store;
            Objects.requireNonNull(protoDuration);
            preset2.presetSound = protoDuration;
            preset2.flags |= 0x8;
            holder.setCitiesSnapshot(builder.buildCitiesSnapshot());
            sendEvent(holder.buildComplianceEvent());
            loadDataReason.name();
        }
    }

    /**
     * timeLimit always goes through CommonUtils.resolveModeThird and sets bit 0x10.
     */
    public final void logSnoozeEvent(int timeLimit, int alarmEvent) {
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logCitiesEvents) {
            SharedHolder holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.createBuilder());
            JobRequestBuilder builder = ProtoDsl.wrapCitiesSnapshot(CitiesSnapshot.DEFAULT_INSTANCE.createBuilder());
            builder.setCitiesAction(5);
            MessageBuilder innerBuilder = (MessageBuilder) builder.instance;
            innerBuilder.copyOnWrite();
            CitiesSnapshot snapshot = (CitiesSnapshot) innerBuilder.store;
            snapshot.presetEnabled = CommonUtils.resolveModeThird(timeLimit);
            snapshot.flags |= 0x10;
            // 0 means no value, and the citiesValue field is then left out.
            if (alarmEvent != 0) {
                builder.setCitiesValue(alarmEvent);
            }
            holder.setCitiesSnapshot(builder.buildCitiesSnapshot());
            sendEvent(holder.buildComplianceEvent());
        }
    }

    /**
     * This is the shared builder for reminder events. logTimedEvent, logAlarmDetails and both
     * logAlarmEventSource methods all come through here, so the logReminderEvents gate covers them
     * too. Each object argument is optional: null leaves that field and any presence bit
     * untouched, and extra is skipped when 0. isActive and isRepeating are boxed, so null ("not
     * given") stays distinct from false.
     */
    public final void logDetailedEvent(int reminderEvent, Boolean isActive, Boolean isRepeating, NotificationActionType eventSource, ReminderSchedule schedule, AlarmSuppressionReason alarmSuppressionReason, BedtimeInfo bedtimeInfo, TimerBounds bounds, int extra, ProtoDuration duration) {
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logReminderEvents) {
            SharedHolder holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.createBuilder());
            MessageBuilder builder = ReminderEvent.DEFAULT_INSTANCE.createBuilder();
            Intrinsics.checkNotNullParameter(builder, "builder");
            builder.copyOnWrite();
            ((ReminderEvent) builder.store).count = reminderEvent - 2;
            if (isActive != null) {
                boolean isActive2 = isActive;
                builder.copyOnWrite();
                ReminderEvent builder2 = (ReminderEvent) builder.store;
                builder2.flags |= 1;
                builder2.isActive = isActive2;
                java.util.Objects.toString(isActive);
                isActive.toString();
            }
            if (isRepeating != null) {
                boolean isRepeating2 = isRepeating;
                builder.copyOnWrite();
                ReminderEvent builder3 = (ReminderEvent) builder.store;
                builder3.flags |= 2;
                builder3.isRepeating = isRepeating2;
                java.util.Objects.toString(isRepeating);
                isRepeating.toString();
            }
            if (eventSource != null) {
                builder.copyOnWrite();
                ((ReminderEvent) builder.store).interval = eventSource.getNumber();
                eventSource.name();
            }
            if (schedule != null) {
                builder.copyOnWrite();
                ReminderEvent reminder = (ReminderEvent) builder.store;
                Objects.requireNonNull(schedule);
                reminder.schedule = schedule;
                reminder.flags |= 4;
            }
            if (alarmSuppressionReason != null) {
                builder.copyOnWrite();
                ((ReminderEvent) builder.store).status = alarmSuppressionReason.getNumber();
                alarmSuppressionReason.name();
            }
            if (bedtimeInfo != null) {
                builder.copyOnWrite();
                ReminderEvent builder4 = (ReminderEvent) builder.store;
                Objects.requireNonNull(bedtimeInfo);
                builder4.primaryInfo = bedtimeInfo;
                builder4.flags |= 8;
                ProtoDuration info = bedtimeInfo.trigger;
                if (info == null) {
                    info = ProtoDuration.DEFAULT_INSTANCE;
                }
                // Validates the trigger duration and normalizes the sign of its nanos.
                ProtoDurations.checkValid(info);
                long seconds = info.seconds;
                int nanos = info.nanos;
                if (seconds < 0 || nanos < 0) {
                    nanos = -nanos;
                }

                if (nanos != 0) {
                    NanosFormatter.formatNanos(nanos);
                }
            }
            if (bounds != null) {
                builder.copyOnWrite();
                ReminderEvent payload = (ReminderEvent) builder.store;
                Objects.requireNonNull(bounds);
                payload.bounds = bounds;
                payload.flags |= 0x20;
            }
            if (extra != 0) {
                builder.copyOnWrite();
                ((ReminderEvent) builder.store).extra = CommonUtils.resolveModeFourth(extra);
            }
            if (duration != null) {
                builder.copyOnWrite();
                ReminderEvent reminder2 = (ReminderEvent) builder.store;
                Objects.requireNonNull(duration);
                reminder2.duration = duration;
                reminder2.flags |= 0x40;
                HiltInjectionHelper.toJavaDuration(duration).toMillis();
            }
            MessageTemplate reminder = builder.build();
            Intrinsics.checkNotNullExpressionValue(reminder, "build(...)");
            ReminderEvent event = (ReminderEvent) reminder;
            Intrinsics.checkNotNullParameter(event, "value");
            MessageBuilder innerBuilder = (MessageBuilder) holder.value;
            innerBuilder.copyOnWrite();
            ComplianceEvent complianceEvent = (ComplianceEvent) innerBuilder.store;
            Objects.requireNonNull(event);
            complianceEvent.reminderEvent = event;
            // 0x400 is the ComplianceEvent bit that goes with reminderEvent. Each event kind in
            // this class sets its own bit next to its field, for example 1 for alarmEvent, 0x2 for
            // timerLog, 0x20 for alarmLog and 0x40 for stopwatchEvent. A field and its bit have to
            // be changed together.
            complianceEvent.bitFlags |= 0x400;
            sendEvent(holder.buildComplianceEvent());
        }
    }

    /**
     * The BedtimeInfo is built before any flag is checked, so this work runs even when reminder
     * logging is off. The gate is applied inside logDetailedEvent. kind is stored as payload - 2.
     */
    public final void logTimedEvent(int payload, Long timestamp) {
        MessageBuilder bedtimeInfo = BedtimeInfo.DEFAULT_INSTANCE.createBuilder();
        Intrinsics.checkNotNullParameter(bedtimeInfo, "builder");
        bedtimeInfo.copyOnWrite();
        BedtimeInfo info = (BedtimeInfo) bedtimeInfo.store;
        info.kind = payload - 2;
        // A null timestamp leaves trigger and bit 1 unset. Otherwise it is stored as a duration,
        // so 90,000 ms becomes 90 s.
        if (timestamp != null) {
            ProtoDuration protoDuration = ProtoDurations.fromMillis(timestamp.longValue());
            Intrinsics.checkNotNullExpressionValue(protoDuration, "fromMillis(...)");
            Intrinsics.checkNotNullParameter(protoDuration, "value");
            bedtimeInfo.copyOnWrite();
            BedtimeInfo info2 = (BedtimeInfo) bedtimeInfo.store;
            Objects.requireNonNull(protoDuration);
            info2.trigger = protoDuration;
            info2.flags |= 1;
        }
        MessageTemplate bedInfo = bedtimeInfo.build();
        Intrinsics.checkNotNullExpressionValue(bedInfo, "build(...)");
        // Event type 11 is stored as 9. Only bedtimeInfo is passed, and every other optional
        // argument is null or 0.
        logDetailedEvent(11, null, null, null, null, null, (BedtimeInfo) bedInfo, null, 0, null);
    }

    public final void logMusicPlayback(MusicSource musicProvider, int eventBuffer, int musicDuration) {
        Intrinsics.checkNotNullParameter(musicProvider, "musicProvider");
        // The arguments are reordered here. musicDuration becomes sessionState and eventBuffer
        // becomes state (durationMillis). playbackTime, musicState and duration are passed as 0,
        // so they stay unset.
        logMusicEvent(musicProvider, musicDuration, 0, 0, eventBuffer, 0);
    }

    /**
     * This is the shared builder behind logMusicPlayback, logMusicVolume and logMusicSource. For
     * musicState, state and duration, 0 means leave unset: neither the field nor its bit is
     * written. A value of 1 maps to ProtoEnums.unrecognizedNumber(), and any other value v is
     * stored as v - 2. For example, duration 5 gives endTimeMillis 3 with bit 2. playbackTime also
     * uses 0 for unset, but otherwise goes through CommonUtils.resolveModeFirst. sessionState has
     * no 0 case and is always stored as sessionState - 2.
     */
    public final void logMusicEvent(MusicSource mediaSource, int sessionState, int playbackTime, int musicState, int state, int duration) {
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logMusicEvents) {
            SharedHolder holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.createBuilder());
            SharedHolder musicHolder = JobRequestFactory.wrapClockSessionLog(ClockSessionLog.DEFAULT_INSTANCE.createBuilder());
            musicHolder.setMusicSource(mediaSource);
            MessageBuilder eventBuilder = (MessageBuilder) musicHolder.value;
            eventBuilder.copyOnWrite();
            ClockSessionLog sessionLog = (ClockSessionLog) eventBuilder.store;
            sessionLog.payload = sessionState - 2;
            // sessionCount is fixed at 2 on this path. logMusicPlaybackDuration writes 7 to the
            // same field and puts a SessionEvent in payload instead of an int.
            sessionLog.sessionCount = 2;
            if (playbackTime != 0) {
                eventBuilder.copyOnWrite();
                ClockSessionLog musicLog = (ClockSessionLog) eventBuilder.store;
                musicLog.startTimeMillis = CommonUtils.resolveModeFirst(playbackTime);
                musicLog.bitFlags |= 1;
            }
            if (duration != 0) {
                eventBuilder.copyOnWrite();
                ClockSessionLog playbackLog = (ClockSessionLog) eventBuilder.store;
                playbackLog.endTimeMillis = (duration == 1 ? ProtoEnums.unrecognizedNumber() : duration - 2);
                playbackLog.bitFlags = 2 | playbackLog.bitFlags;
            }
            if (state != 0) {
                eventBuilder.copyOnWrite();
                ClockSessionLog state2 = (ClockSessionLog) eventBuilder.store;
                state2.durationMillis = (state == 1 ? ProtoEnums.unrecognizedNumber() : state - 2);
                state2.bitFlags |= 4;
            }
            if (musicState != 0) {
                eventBuilder.copyOnWrite();
                ClockSessionLog duration2 = (ClockSessionLog) eventBuilder.store;
                duration2.triggerSource = (musicState == 1 ? ProtoEnums.unrecognizedNumber() : musicState - 2);
                duration2.bitFlags |= 8;
            }
            holder.setClockSessionLog(musicHolder.buildClockSessionLog());
            sendEvent(holder.buildComplianceEvent());
            mediaSource.name();
        }
    }

    public final void logMusicVolume(MusicSource musicProvider, int eventBuffer, int sessionState) {
        Intrinsics.checkNotNullParameter(musicProvider, "musicProvider");
        // eventBuffer becomes sessionState, and this method's sessionState becomes duration
        // (endTimeMillis). The other three are 0 and stay unset.
        logMusicEvent(musicProvider, eventBuffer, 0, 0, 0, sessionState);
    }

    public final void logMusicSource(MusicSource musicProvider, int musicSource, int playbackTime, int timerEventType) {
        Intrinsics.checkNotNullParameter(musicProvider, "musicProvider");
        // playbackTime becomes sessionState, and the fixed 4 is passed as playbackTime.
        // timerEventType becomes musicState and musicSource becomes state. duration stays unset.
        logMusicEvent(musicProvider, playbackTime, 4, timerEventType, musicSource, 0);
    }

    /**
     * action, provider and notificationId are always written. musicType and playbackTime use 0 for
     * not set.
     */
    public final void logProviderEvent(int timerEvent, MusicSource provider, int notificationId, int musicType, int playbackTime) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logTimerEvents) {
            SharedHolder holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.createBuilder());
            JobRequestBuilder providerBuilder = ProtoDsl.wrapTimerEvent(TimerEvent.DEFAULT_INSTANCE.createBuilder());
            providerBuilder.setTimerAction(timerEvent);
            providerBuilder.setTimerMusicSource(provider);
            providerBuilder.setTimerNotificationId(notificationId);
            if (musicType != 0) {
                providerBuilder.setTimerMusicType(musicType);
            }
            if (playbackTime != 0) {
                providerBuilder.setTimerPlaybackTime(playbackTime);
            }
            holder.setTimerEvent(providerBuilder.buildTimerEvent());
            sendEvent(holder.buildComplianceEvent());
            provider.name();
        }
    }

    /**
     * This has the same TimerEvent shape as logProviderEvent, but the music source is fixed to
     * MusicSource.SYSTEM and state is providerType - 2. systemProviderState is written as the
     * music type and musicType as the playback time, and each is skipped when 0.
     */
    public final void logSystemProviderEvent(int timerEventType, int playbackState, int providerType, int systemProviderState, int musicType) {
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logTimerEvents) {
            SharedHolder holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.createBuilder());
            JobRequestBuilder builder = ProtoDsl.wrapTimerEvent(TimerEvent.DEFAULT_INSTANCE.createBuilder());
            builder.setTimerAction(timerEventType);
            builder.setTimerMusicSource(MusicSource.SYSTEM);
            builder.setTimerNotificationId(playbackState);
            MessageBuilder eventBuilder = (MessageBuilder) builder.instance;
            eventBuilder.copyOnWrite();
            ((TimerEvent) eventBuilder.store).state = providerType - 2;
            if (systemProviderState != 0) {
                builder.setTimerMusicType(systemProviderState);
            }
            if (musicType != 0) {
                builder.setTimerPlaybackTime(musicType);
            }
            holder.setTimerEvent(builder.buildTimerEvent());
            sendEvent(holder.buildComplianceEvent());
        }
    }

    /**
     * The source field is fixed at 1 on every call. Only action and duration vary.
     */
    public final void logRingtoneEvent(int notificationId, int durationMillis) {
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logClockEventLogs) {
            SharedHolder holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.createBuilder());
            JobRequestBuilder builder = JobRequestFactory.wrapClockEventLog(ClockEventLog.DEFAULT_INSTANCE.createBuilder());
            builder.setClockEventAction(notificationId);
            builder.setClockEventDuration(durationMillis);
            MessageBuilder innerBuilder = (MessageBuilder) builder.instance;
            innerBuilder.copyOnWrite();
            ClockEventLog clockEventLog = (ClockEventLog) innerBuilder.store;
            CommonUtils.resolveModeFifth(3);
            clockEventLog.source = 1;
            holder.setClockEventLog(builder.buildClockEventLog());
            sendEvent(holder.buildComplianceEvent());
        }
    }

    /**
     * stopwatchElapsedMillis is fixed at 1 and stopwatchLapIndex is payload - 2. stopwatchState
     * takes the interaction type's number.
     */
    public final void logEventSourceEvent(int payload, InteractionType interactionType) {
        Intrinsics.checkNotNullParameter(interactionType, "eventSource");
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logStopwatchEvents) {
            SharedHolder holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.createBuilder());
            MessageBuilder builder = StopwatchEvent.DEFAULT_INSTANCE.createBuilder();
            Intrinsics.checkNotNullParameter(builder, "builder");
            builder.copyOnWrite();
            StopwatchEvent stopwatchEvent = (StopwatchEvent) builder.store;
            CommonUtils.resolveModeFifth(3);
            stopwatchEvent.stopwatchElapsedMillis = 1;
            builder.copyOnWrite();
            ((StopwatchEvent) builder.store).stopwatchLapIndex = payload - 2;
            Intrinsics.checkNotNullParameter(interactionType, "value");
            builder.copyOnWrite();
            ((StopwatchEvent) builder.store).stopwatchState = interactionType.getNumber();
            MessageTemplate stopwatchEventTemplate = builder.build();
            Intrinsics.checkNotNullExpressionValue(stopwatchEventTemplate, "build(...)");
            StopwatchEvent event = (StopwatchEvent) stopwatchEventTemplate;
            Intrinsics.checkNotNullParameter(event, "value");
            MessageBuilder innerBuilder = (MessageBuilder) holder.value;
            innerBuilder.copyOnWrite();
            ComplianceEvent complianceEvent = (ComplianceEvent) innerBuilder.store;
            Objects.requireNonNull(event);
            complianceEvent.stopwatchEvent = event;
            complianceEvent.bitFlags |= 0x40;
            sendEvent(holder.buildComplianceEvent());
            interactionType.name();
        }
    }

    /**
     * launchResult is fixed at 1, and the action is passed through as given.
     */
    public final void logAlarmEventAction(int alarmEvent) {
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logLaunchEvents) {
            SharedHolder holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.createBuilder());
            JobRequestBuilder builder = ProtoDsl.wrapLaunchEvent(ClockLaunchEvent.DEFAULT_INSTANCE.createBuilder());
            builder.setLaunchAction(alarmEvent);
            MessageBuilder innerBuilder = (MessageBuilder) builder.instance;
            innerBuilder.copyOnWrite();
            ClockLaunchEvent clockLaunchEvent = (ClockLaunchEvent) innerBuilder.store;
            CommonUtils.resolveModeFifth(3);
            clockLaunchEvent.launchResult = 1;
            holder.setLaunchEvent(builder.buildLaunchEvent());
            sendEvent(holder.buildComplianceEvent());
        }
    }

    /**
     * This is the final gate and dispatch for every log method here. When
     * clearcutConfig().isLoggingEnabled() is false, the event the caller already built is dropped,
     * so the per-kind flags alone never let an event leave this class. Neither path returns a
     * result or an error to the caller.
     */
    public final void sendEvent(ComplianceEvent event) {
        FlagHolderG flagHolder = FlagHolderG.INSTANCE;
        if (!flagHolder.clearcutConfig().isLoggingEnabled()) {
            return;
        }
        // Log from the lightweight scope when enabled, otherwise through the usage-reporting client's task.
        if (flagHolder.clearcutConfig().useLightweightScope()) {
            ProtoDsl.launchInScope(lightweightScope, null, 0, new ContinuationLambda(this, event, null, 7), 3);
        } else {
            // On this path the event is not sent from this call. It is handed to a listener added
            // to the task returned by optInTask().
            AuthFuture authenticateTask = usageReportingClient.optInTask();
            SendContinuation continuation = new SendContinuation(this, event, 6, null);
            authenticateTask.addListener(new ListenerWrapper(continuation, 1));
        }
    }

    /**
     * The caller's message is attached as given with bit 0x200. This method adds no fields of its
     * own.
     */
    public final void logNotificationEvent(ClockNotificationLog event) {
        Intrinsics.checkNotNullParameter(event, "event");
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logNotificationEvents) {
            SharedHolder holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.createBuilder());
            Intrinsics.checkNotNullParameter(event, "value");
            MessageBuilder innerBuilder = (MessageBuilder) holder.value;
            innerBuilder.copyOnWrite();
            ComplianceEvent complianceEvent = (ComplianceEvent) innerBuilder.store;
            Objects.requireNonNull(event);
            complianceEvent.notificationLog = event;
            complianceEvent.bitFlags |= 0x200;
            sendEvent(holder.buildComplianceEvent());
            if (event.state == 1) {
                ((Integer) event.payload).intValue();
            }
            boolean highPriority = event.isEnabled;
            boolean isDismissed = event.isDismissed;
            NotificationSourceType notificationSourceType;
            switch (event.priority) {
                case 8:
                    notificationSourceType = NotificationSourceType.SNACKBAR;
                    break;
                case 7:
                    notificationSourceType = NotificationSourceType.OTHER_INTENT;
                    break;
                case 6:
                    notificationSourceType = NotificationSourceType.ROUTINES_PROMO;
                    break;
                case 5:
                    notificationSourceType = NotificationSourceType.REMOTE_ACTION;
                    break;
                case 4:
                    notificationSourceType = NotificationSourceType.BEDTIME_ONBOARDING;
                    break;
                case 3:
                    notificationSourceType = NotificationSourceType.DEEP_LINK;
                    break;
                case 2:
                    notificationSourceType = NotificationSourceType.NOTIFICATION;
                    break;
                case 1:
                    notificationSourceType = NotificationSourceType.DESKCLOCK;
                    break;
                case 0:
                    notificationSourceType = NotificationSourceType.UNKNOWN_SOURCE;
                    break;
                default:
                    notificationSourceType = null;
                    break;
            }

            (notificationSourceType == null ? NotificationSourceType.UNRECOGNIZED : notificationSourceType).name();
            NotificationTiming notificationTiming;
            if (event.state == 5) {
                notificationTiming = (NotificationTiming) event.payload;
            } else {
                notificationTiming = NotificationTiming.DEFAULT_INSTANCE;
            }
            int durationMillis = notificationTiming.durationMillis;

            NotificationTiming notificationTiming2;
            if (event.state == 5) {
                notificationTiming2 = (NotificationTiming) event.payload;
            } else {
                notificationTiming2 = NotificationTiming.DEFAULT_INSTANCE;
            }
            int offsetMillis = notificationTiming2.offsetMillis;

            NotificationTiming notificationTiming3;
            int repeatCount;
            if (event.state == 5) {
                notificationTiming3 = (NotificationTiming) event.payload;
            } else {
                notificationTiming3 = NotificationTiming.DEFAULT_INSTANCE;
            }
            repeatCount = notificationTiming3.repeatCount;
            AlarmTime alarmTime = event.alarmTime;
            int hour = (alarmTime == null ? AlarmTime.DEFAULT_INSTANCE : alarmTime).hour;

            AlarmTime alarmTime2;
            int minute;
            if (event.alarmTime == null) {
                alarmTime2 = AlarmTime.DEFAULT_INSTANCE;
            } else {
                alarmTime2 = event.alarmTime;
            }
            minute = alarmTime2.minute;
            AlarmTime alarmTime3 = alarmTime2;
            int label = alarmTime3.second;
            int i = event.sourceType;
        }
    }

    /**
     * The caller's RoutineInfo is attached as given. logHandlerAction builds its own RoutineInfo
     * under the same flag.
     */
    public final void logHandlerEvent(RoutineInfo event) {
        Intrinsics.checkNotNullParameter(event, "event");
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logRoutineEvents) {
            SharedHolder holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.createBuilder());
            holder.setRoutineInfo(event);
            sendEvent(holder.buildComplianceEvent());
        }
    }

    public final void logAlarmDetails(TimerBounds details) {
        Intrinsics.checkNotNullParameter(details, "details");
        // Event type 19 is stored as 17. Only bounds is passed, so only bit 0x20 is added to the
        // reminder.
        logDetailedEvent(19, null, null, null, null, null, null, details, 0, null);
    }

    /**
     * The caller's RemoteActionInfo is attached as given. logBroadcastAction builds its own
     * RemoteActionInfo under the same flag.
     */
    public final void logBroadcastEvent(RemoteActionInfo event) {
        Intrinsics.checkNotNullParameter(event, "event");
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logRemoteActionEvents) {
            SharedHolder holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.createBuilder());
            holder.setRemoteActionInfo(event);
            sendEvent(holder.buildComplianceEvent());
        }
    }

    /**
     * The caller's message is attached as given with bit 0x40000.
     */
    public final void logAlarmSetting(AlarmSettingEvent alarmSettingEvent) {
        Intrinsics.checkNotNullParameter(alarmSettingEvent, "alarmSettingEvent");
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logAlarmSettingEvents) {
            SharedHolder holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.createBuilder());
            Intrinsics.checkNotNullParameter(alarmSettingEvent, "value");
            MessageBuilder innerBuilder = (MessageBuilder) holder.value;
            innerBuilder.copyOnWrite();
            ComplianceEvent complianceEvent = (ComplianceEvent) innerBuilder.store;
            Objects.requireNonNull(alarmSettingEvent);
            complianceEvent.alarmSettingEvent = alarmSettingEvent;
            complianceEvent.bitFlags |= 0x40000;
            sendEvent(holder.buildComplianceEvent());
        }
    }

    /**
     * layoutAction is fixed at 6, and the sync details are attached with bit 0x1.
     * logDataSyncStatus sends the same LayoutInfo with an action chosen by the caller and no
     * details.
     */
    public final void logDataSyncEvent(DataSyncDetails dataSyncDetails) {
        Intrinsics.checkNotNullParameter(dataSyncDetails, "dataSyncDetails");
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logDataSyncEvents) {
            SharedHolder holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.createBuilder());
            SharedHolder layoutHolder = JobRequestFactory.wrapLayoutInfo(LayoutInfo.DEFAULT_INSTANCE.createBuilder());
            layoutHolder.setLayoutAction(6);
            Intrinsics.checkNotNullParameter(dataSyncDetails, "value");
            MessageBuilder innerBuilder = (MessageBuilder) layoutHolder.value;
            innerBuilder.copyOnWrite();
            LayoutInfo layoutInfo = (LayoutInfo) innerBuilder.store;
            Objects.requireNonNull(dataSyncDetails);
            layoutInfo.syncDetails = dataSyncDetails;
            layoutInfo.flags |= 1;
            holder.setLayoutInfo(layoutHolder.buildLayoutInfo());
            sendEvent(holder.buildComplianceEvent());
            int type = dataSyncDetails.syncType;
            int subtype = CommonUtils.modeFromNumber(type);
            if (subtype != 0 && subtype == 3) {
                int scrollX = (dataSyncDetails.state == 2 ? (ScrollInfo) dataSyncDetails.payload : ScrollInfo.DEFAULT_INSTANCE).x;
                int scrollY = (dataSyncDetails.state == 2 ? (ScrollInfo) dataSyncDetails.payload : ScrollInfo.DEFAULT_INSTANCE).y;
                int viewportHeight = dataSyncDetails.count;
                return;
            }
            int subtype2 = CommonUtils.modeFromNumber(type);
            if (subtype2 != 0 && subtype2 == 4) {
                int listX = (dataSyncDetails.state == 3 ? (ListInfo) dataSyncDetails.payload : ListInfo.DEFAULT_INSTANCE).x;
                int state = dataSyncDetails.state;
                int listY = (state == 3 ? (ListInfo) dataSyncDetails.payload : ListInfo.DEFAULT_INSTANCE).y;
                int listZ = (state == 3 ? (ListInfo) dataSyncDetails.payload : ListInfo.DEFAULT_INSTANCE).z;
                int viewportWidth = dataSyncDetails.count;
            }
        }
    }

    /**
     * The caller's message is attached as given with bit 0x20000.
     */
    public final void logGeneralSetting(GeneralSettingEvent generalSettingEvent) {
        Intrinsics.checkNotNullParameter(generalSettingEvent, "generalSettingEvent");
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logGeneralSettingEvents) {
            SharedHolder holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.createBuilder());
            Intrinsics.checkNotNullParameter(generalSettingEvent, "value");
            MessageBuilder innerBuilder = (MessageBuilder) holder.value;
            innerBuilder.copyOnWrite();
            ComplianceEvent complianceEvent = (ComplianceEvent) innerBuilder.store;
            Objects.requireNonNull(generalSettingEvent);
            complianceEvent.generalSettingEvent = generalSettingEvent;
            complianceEvent.bitFlags |= 0x20000;
            sendEvent(holder.buildComplianceEvent());
        }
    }

    /**
     * The caller's message is attached as given with bit 0x100000.
     */
    public final void logScreensaverSetting(EventBatch screensaverSettingEvent) {
        Intrinsics.checkNotNullParameter(screensaverSettingEvent, "screensaverSettingEvent");
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logScreensaverSettingEvents) {
            SharedHolder holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.createBuilder());
            Intrinsics.checkNotNullParameter(screensaverSettingEvent, "value");
            MessageBuilder innerBuilder = (MessageBuilder) holder.value;
            innerBuilder.copyOnWrite();
            ComplianceEvent complianceEvent = (ComplianceEvent) innerBuilder.store;
            Objects.requireNonNull(screensaverSettingEvent);
            complianceEvent.screensaverSettingEvent = screensaverSettingEvent;
            complianceEvent.bitFlags |= 0x100000;
            sendEvent(holder.buildComplianceEvent());
        }
    }

    /**
     * alarmId takes the widget kind's number, with inner bit 1. The outer bit 1 goes with
     * alarmEvent on ComplianceEvent.
     */
    public final void logAlarmSourceEvent(WidgetKind eventSource) {
        Intrinsics.checkNotNullParameter(eventSource, "eventSource");
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logAlarmEvents) {
            SharedHolder holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.createBuilder());
            MessageBuilder builder = AlarmEvent.DEFAULT_INSTANCE.createBuilder();
            Intrinsics.checkNotNullParameter(builder, "builder");
            Intrinsics.checkNotNullParameter(eventSource, "value");
            builder.copyOnWrite();
            AlarmEvent alarmEvent = (AlarmEvent) builder.store;
            alarmEvent.alarmId = eventSource.getNumber();
            alarmEvent.flags |= 1;
            MessageTemplate alarmEventTemplate = builder.build();
            Intrinsics.checkNotNullExpressionValue(alarmEventTemplate, "build(...)");
            AlarmEvent event = (AlarmEvent) alarmEventTemplate;
            Intrinsics.checkNotNullParameter(event, "value");
            MessageBuilder innerBuilder = (MessageBuilder) holder.value;
            innerBuilder.copyOnWrite();
            ComplianceEvent complianceEvent = (ComplianceEvent) innerBuilder.store;
            Objects.requireNonNull(event);
            complianceEvent.alarmEvent = event;
            complianceEvent.bitFlags |= 1;
            sendEvent(holder.buildComplianceEvent());
            eventSource.name();
        }
    }

    /**
     * The caller's message is attached as given with bit 0x80000.
     */
    public final void logTimerSetting(TimerSettingEvent timerSettingEvent) {
        Intrinsics.checkNotNullParameter(timerSettingEvent, "timerSettingEvent");
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logTimerSettingEvents) {
            SharedHolder holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.createBuilder());
            Intrinsics.checkNotNullParameter(timerSettingEvent, "value");
            MessageBuilder innerBuilder = (MessageBuilder) holder.value;
            innerBuilder.copyOnWrite();
            ComplianceEvent complianceEvent = (ComplianceEvent) innerBuilder.store;
            Objects.requireNonNull(timerSettingEvent);
            complianceEvent.timerSettingEvent = timerSettingEvent;
            complianceEvent.bitFlags |= 0x80000;
            sendEvent(holder.buildComplianceEvent());
        }
    }

    /**
     * Every call reads the same lazyState instance. The cast throws ClassCastException if the
     * provider yields anything other than a LazyState.
     */
    public final LazyState getLazyState() {
        Object value = lazyState.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (LazyState) value;
    }

    /**
     * startTime is payload - 2 and endTime is the banner type's number. The ComplianceEvent bit
     * for bannerInfo is 0x1000000.
     */
    public final void logBannerEvent(int payload, BannerType2 bannerType) {
        Intrinsics.checkNotNullParameter(bannerType, "bannerType");
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logBannerEvents) {
            SharedHolder holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.createBuilder());
            MessageBuilder builder = ClockEventInfo.DEFAULT_INSTANCE.createBuilder();
            Intrinsics.checkNotNullParameter(builder, "builder");
            builder.copyOnWrite();
            ((ClockEventInfo) builder.store).startTime = payload - 2;
            Intrinsics.checkNotNullParameter(bannerType, "value");
            builder.copyOnWrite();
            ((ClockEventInfo) builder.store).endTime = bannerType.getNumber();
            MessageTemplate clockEventInfoTemplate = builder.build();
            Intrinsics.checkNotNullExpressionValue(clockEventInfoTemplate, "build(...)");
            ClockEventInfo clockEventInfo = (ClockEventInfo) clockEventInfoTemplate;
            Intrinsics.checkNotNullParameter(clockEventInfo, "value");
            MessageBuilder messageBuilder = (MessageBuilder) holder.value;
            messageBuilder.copyOnWrite();
            ComplianceEvent complianceEvent = (ComplianceEvent) messageBuilder.store;
            Objects.requireNonNull(clockEventInfo);
            complianceEvent.bannerInfo = clockEventInfo;
            complianceEvent.bitFlags |= 0x1000000;
            sendEvent(holder.buildComplianceEvent());
            bannerType.name();
        }
    }

    /**
     * index comes from CommonUtils.resolveModeSecond(payload). The ComplianceEvent bit for
     * deepLinkInfo is 0x800000.
     */
    public final void logAlarmFiringAnimation(int payload) {
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logAlarmFiringAnimationEvents) {
            SharedHolder holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.createBuilder());
            MessageBuilder deepLinkBuilder = DeepLinkInfo.DEFAULT_INSTANCE.createBuilder();
            Intrinsics.checkNotNullParameter(deepLinkBuilder, "builder");
            deepLinkBuilder.copyOnWrite();
            ((DeepLinkInfo) deepLinkBuilder.store).index = CommonUtils.resolveModeSecond(payload);
            MessageTemplate deepLinkTemplate = deepLinkBuilder.build();
            Intrinsics.checkNotNullExpressionValue(deepLinkTemplate, "build(...)");
            DeepLinkInfo deepLinkInfo = (DeepLinkInfo) deepLinkTemplate;
            Intrinsics.checkNotNullParameter(deepLinkInfo, "value");
            MessageBuilder innerBuilder = (MessageBuilder) holder.value;
            innerBuilder.copyOnWrite();
            ComplianceEvent complianceEvent = (ComplianceEvent) innerBuilder.store;
            Objects.requireNonNull(deepLinkInfo);
            complianceEvent.deepLinkInfo = deepLinkInfo;
            complianceEvent.bitFlags |= 0x800000;
            sendEvent(holder.buildComplianceEvent());
            // Only payloads 4 and 5 also write a local log line, and they do so after the event is
            // sent. 4 logs the fire-without-animation action and 5 the stop-animation action.
            // Every other payload returns here.
            if (payload != 4) {
                if (payload != 5) {
                    return;
                }
                payload = 5;
            }
            ((LogRecord) logger.atInfo()
                    .withInjectedLogSite("com/android/deskclock/events/clearcut/impl/ClearcutEventTrackerImpl", "logAlarmFiringAnimationEvent", 1102, "ClearcutEventTrackerImpl.kt"))
                    .log("AlarmFiringAnimationEvent: action=%s",
                            payload != 4 ? "STOP_ANIMATION_DUE_TO_LOW_MEMORY" : "ALARM_FIRE_WITHOUT_ANIMATION_DUE_TO_LOW_MEMORY");
        }
    }

    /**
     * routineAction is fixed at 4 and level is payload - 2. This shares the logRoutineEvents gate
     * with logHandlerEvent.
     */
    public final void logHandlerAction(int payload, String extra) {
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logRoutineEvents) {
            SharedHolder holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.createBuilder());
            SharedHolder messageHolder = JobRequestFactory.wrapRoutineInfo(RoutineInfo.DEFAULT_INSTANCE.createBuilder());
            messageHolder.setRoutineAction(4);
            MessageBuilder messageBuilder = (MessageBuilder) messageHolder.value;
            messageBuilder.copyOnWrite();
            ((RoutineInfo) messageBuilder.store).level = payload - 2;
            messageHolder.setRoutineDetail(extra);
            holder.setRoutineInfo(messageHolder.buildRoutineInfo());
            sendEvent(holder.buildComplianceEvent());
        }
    }

    public final void logAlarmEventSource(int eventType, NotificationActionType eventSource) {
        Intrinsics.checkNotNullParameter(eventSource, "eventSource");
        // eventType is passed through unchanged, so the caller supplies the value that
        // logDetailedEvent offsets by 2.
        logDetailedEvent(eventType, null, null, eventSource, null, null, null, null, 0, null);
    }

    public final void logAlarmEventSourceWithFlags(int eventType, NotificationActionType eventSource, Boolean eventData, Boolean flags) {
        Intrinsics.checkNotNullParameter(eventSource, "eventSource");
        // eventData fills isActive and flags fills isRepeating. Either may be null to leave it
        // unset.
        logDetailedEvent(eventType, eventData, flags, eventSource, null, null, null, null, 0, null);
    }

    /**
     * remoteAction is fixed at 6 and code is stored as code - 2. This shares the
     * logRemoteActionEvents gate with logBroadcastEvent.
     */
    public final void logBroadcastAction(int code, boolean sourceAvailable, String handlerActionType) {
        Intrinsics.checkNotNullParameter(handlerActionType, "handlerActionType");
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logRemoteActionEvents) {
            SharedHolder holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.createBuilder());
            JobRequestBuilder builder = JobRequestFactory.wrapRemoteActionInfo(RemoteActionInfo.DEFAULT_INSTANCE.createBuilder());
            builder.setRemoteAction(6);
            MessageBuilder innerBuilder = (MessageBuilder) builder.instance;
            innerBuilder.copyOnWrite();
            ((RemoteActionInfo) innerBuilder.store).code = code - 2;
            builder.setSourceAvailable(sourceAvailable);
            builder.setHandlerActionType(handlerActionType);
            holder.setRemoteActionInfo(builder.buildRemoteActionInfo());
            sendEvent(holder.buildComplianceEvent());
        }
    }

    /**
     * status is used directly as the layout action, and no sync details are attached.
     */
    public final void logDataSyncStatus(int status) {
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logDataSyncEvents) {
            SharedHolder holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.createBuilder());
            SharedHolder builder = JobRequestFactory.wrapLayoutInfo(LayoutInfo.DEFAULT_INSTANCE.createBuilder());
            builder.setLayoutAction(status);
            holder.setLayoutInfo(builder.buildLayoutInfo());
            sendEvent(holder.buildComplianceEvent());
        }
    }

    /**
     * This is gated by logTimerLogEvents. configuration goes through resolveModeThird into state
     * and status goes through resolveModeFirst into durationSeconds. The ComplianceEvent bit is
     * 0x2.
     */
    public final void logAlarmSchedule(int configuration, int status) {
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logTimerLogEvents) {
            SharedHolder holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.createBuilder());
            MessageBuilder configBuilder = TimerLog.DEFAULT_INSTANCE.createBuilder();
            Intrinsics.checkNotNullParameter(configBuilder, "builder");
            configBuilder.copyOnWrite();
            ((TimerLog) configBuilder.store).state = CommonUtils.resolveModeThird(configuration);
            configBuilder.copyOnWrite();
            ((TimerLog) configBuilder.store).durationSeconds = CommonUtils.resolveModeFirst(status);
            MessageTemplate timerTemplate = configBuilder.build();
            Intrinsics.checkNotNullExpressionValue(timerTemplate, "build(...)");
            TimerLog timerLog = (TimerLog) timerTemplate;
            Intrinsics.checkNotNullParameter(timerLog, "value");
            MessageBuilder eventBuilder = (MessageBuilder) holder.value;
            eventBuilder.copyOnWrite();
            ComplianceEvent payload = (ComplianceEvent) eventBuilder.store;
            Objects.requireNonNull(timerLog);
            payload.timerLog = timerLog;
            payload.bitFlags |= 0x2;
            sendEvent(holder.buildComplianceEvent());
        }
    }

    /**
     * This is the same as logRingtoneEvent but with an optional duration. A null timerLog leaves
     * duration and bit 0x1 unset. This method does not write the source field.
     */
    public final void logRingtoneDuration(int notificationId, int durationMillis, Long timerLog) {
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logClockEventLogs) {
            SharedHolder holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.createBuilder());
            JobRequestBuilder builder = JobRequestFactory.wrapClockEventLog(ClockEventLog.DEFAULT_INSTANCE.createBuilder());
            builder.setClockEventAction(notificationId);
            builder.setClockEventDuration(durationMillis);
            if (timerLog != null) {
                ProtoDuration protoDuration = ProtoDurations.fromMillis(timerLog.longValue());
                Intrinsics.checkNotNullExpressionValue(protoDuration, "fromMillis(...)");
                Intrinsics.checkNotNullParameter(protoDuration, "value");
                MessageBuilder innerBuilder = (MessageBuilder) builder.instance;
                innerBuilder.copyOnWrite();
                ClockEventLog clockEventLog = (ClockEventLog) innerBuilder.store;
                Objects.requireNonNull(protoDuration);
                clockEventLog.duration = protoDuration;
                clockEventLog.flags |= 0x1;
            }
            holder.setClockEventLog(builder.buildClockEventLog());
            sendEvent(holder.buildComplianceEvent());
        }
    }

    public final void logPlaybackEvent(int payload, AlarmEventSource eventSource, long timestamp) {
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logAlarmLogEvents) {
            SharedHolder holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.createBuilder());
            MessageBuilder builder = AlarmLog.DEFAULT_INSTANCE.createBuilder();
            Intrinsics.checkNotNullParameter(builder, "builder");
            builder.copyOnWrite();
            ((AlarmLog) builder.store).payload = payload - 2;
            // A null eventSource leaves source and bit 0x1 unset. The rest of the AlarmLog is
            // still sent.
            if (eventSource != null) {
                builder.copyOnWrite();
                AlarmLog alarmLog = (AlarmLog) builder.store;
                alarmLog.source = eventSource.getNumber();
                alarmLog.flags |= 0x1;
            }
            // 0 is treated as no timestamp, so a timestamp of exactly 0 cannot be logged. Any
            // other value, negative included, sets bit 0x2 and is stored as given.
            if (timestamp != 0) {
                builder.copyOnWrite();
                AlarmLog alarmLog2 = (AlarmLog) builder.store;
                alarmLog2.flags |= 0x2;
                alarmLog2.timestamp = timestamp;
            }
            MessageTemplate alarmTemplate = builder.build();
            Intrinsics.checkNotNullExpressionValue(alarmTemplate, "build(...)");
            AlarmLog alarm = (AlarmLog) alarmTemplate;
            Intrinsics.checkNotNullParameter(alarm, "value");
            MessageBuilder complianceBuilder = (MessageBuilder) holder.value;
            complianceBuilder.copyOnWrite();
            ComplianceEvent event = (ComplianceEvent) complianceBuilder.store;
            Objects.requireNonNull(alarm);
            event.alarmLog = alarm;
            event.bitFlags |= 0x20;
            sendEvent(holder.buildComplianceEvent());
            if (eventSource != null) {
                eventSource.name();
            }
        }
    }

    public final void logMusicPlaybackDuration(MusicSource musicProvider, int eventBuffer, long musicDuration) {
        Intrinsics.checkNotNullParameter(musicProvider, "musicProvider");
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logMusicEvents) {
            // This is the elapsed millis since musicDuration, read as a start time on the same
            // clock. Now 60,000 and musicDuration 15,000 give 45,000 ms, stored as a 45 s
            // duration.
            long timeDifference = clock.currentTimeMillis() - musicDuration;
            SharedHolder holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.createBuilder());
            SharedHolder musicHolder = JobRequestFactory.wrapClockSessionLog(ClockSessionLog.DEFAULT_INSTANCE.createBuilder());
            MessageBuilder innerBuilder = SessionEvent.DEFAULT_INSTANCE.createBuilder();
            Intrinsics.checkNotNullParameter(innerBuilder, "builder");
            innerBuilder.copyOnWrite();
            ((SessionEvent) innerBuilder.store).sessionCount = CommonUtils.resolveModeThird(eventBuffer);
            ProtoDuration protoDuration = ProtoDurations.fromMillis(timeDifference);
            Intrinsics.checkNotNullExpressionValue(protoDuration, "fromMillis(...)");
            Intrinsics.checkNotNullParameter(protoDuration, "value");
            innerBuilder.copyOnWrite();
            SessionEvent sessionEvent = (SessionEvent) innerBuilder.store;
            Objects.requireNonNull(protoDuration);
            sessionEvent.durationMillis = protoDuration;
            sessionEvent.bitFlags |= 0x1;
            MessageTemplate sessionTemplate = innerBuilder.build();
            Intrinsics.checkNotNullExpressionValue(sessionTemplate, "build(...)");
            SessionEvent session = (SessionEvent) sessionTemplate;
            Intrinsics.checkNotNullParameter(session, "value");
            MessageBuilder sessionLogBuilder = (MessageBuilder) musicHolder.value;
            sessionLogBuilder.copyOnWrite();
            ClockSessionLog clockSessionLog = (ClockSessionLog) sessionLogBuilder.store;
            Objects.requireNonNull(session);
            // The SessionEvent goes into payload, and sessionCount is set to 7 in the same write.
            // logMusicEvent writes 2 here and stores a plain int in payload.
            clockSessionLog.payload = session;
            clockSessionLog.sessionCount = 7;
            musicHolder.setMusicSource(musicProvider);
            holder.setClockSessionLog(musicHolder.buildClockSessionLog());
            sendEvent(holder.buildComplianceEvent());
            musicProvider.name();
        }
    }

    /**
     * widgetId is payload - 2. A null eventSource leaves widgetSize unwritten, but the event is
     * still sent. This is gated by logWidgetEvents.
     */
    public final void logNotificationAction(int payload, WidgetAction eventSource) {
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logWidgetEvents) {
            SharedHolder holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.createBuilder());
            MessageBuilder builder = WidgetEvent.DEFAULT_INSTANCE.createBuilder();
            Intrinsics.checkNotNullParameter(builder, "builder");
            builder.copyOnWrite();
            ((WidgetEvent) builder.store).widgetId = payload - 2;
            if (eventSource != null) {
                builder.copyOnWrite();
                ((WidgetEvent) builder.store).widgetSize = eventSource.getNumber();
            }
            MessageTemplate alarm = builder.build();
            Intrinsics.checkNotNullExpressionValue(alarm, "build(...)");
            WidgetEvent event = (WidgetEvent) alarm;
            Intrinsics.checkNotNullParameter(event, "value");
            MessageBuilder complianceBuilder = (MessageBuilder) holder.value;
            complianceBuilder.copyOnWrite();
            ComplianceEvent complianceEvent = (ComplianceEvent) complianceBuilder.store;
            Objects.requireNonNull(event);
            complianceEvent.widgetEvent = event;
            complianceEvent.bitFlags |= 0x2000;
            sendEvent(holder.buildComplianceEvent());
            if (eventSource != null) {
                eventSource.name();
            }
        }
    }

    /**
     * This is gated by logTimerStartEvents. timerPresetId is eventType - 2 and timerDuration takes
     * the origin's number. The ComplianceEvent bit is 0x8000.
     */
    public final void logEventSourceAction(int eventType, EventOrigin eventSource) {
        Intrinsics.checkNotNullParameter(eventSource, "eventSource");
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logTimerStartEvents) {
            SharedHolder holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.createBuilder());
            MessageBuilder builder = TimerStartEvent.DEFAULT_INSTANCE.createBuilder();
            Intrinsics.checkNotNullParameter(builder, "builder");
            builder.copyOnWrite();
            ((TimerStartEvent) builder.store).timerPresetId = eventType - 2;
            Intrinsics.checkNotNullParameter(eventSource, "value");
            builder.copyOnWrite();
            ((TimerStartEvent) builder.store).timerDuration = eventSource.getNumber();
            MessageTemplate timerTemplate = builder.build();
            Intrinsics.checkNotNullExpressionValue(timerTemplate, "build(...)");
            TimerStartEvent timerStartEvent = (TimerStartEvent) timerTemplate;
            Intrinsics.checkNotNullParameter(timerStartEvent, "value");
            MessageBuilder innerBuilder = (MessageBuilder) holder.value;
            innerBuilder.copyOnWrite();
            ComplianceEvent complianceEvent = (ComplianceEvent) innerBuilder.store;
            Objects.requireNonNull(timerStartEvent);
            complianceEvent.timerStartEvent = timerStartEvent;
            complianceEvent.bitFlags |= 0x8000;
            sendEvent(holder.buildComplianceEvent());
            eventSource.name();
        }
    }

    /**
     * This is the same as logAlarmEvent, with no details duration.
     */
    public final void logAlarmSource(int eventType, ActionSource eventSource) {
        Intrinsics.checkNotNullParameter(eventSource, "eventSource");
        logAlarmEvent(eventType, eventSource, null);
    }
}
