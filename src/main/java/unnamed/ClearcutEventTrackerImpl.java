/*
 * Turns clock-app activity into protobuf-lite ComplianceEvent messages and passes each one to
 * sendEvent for delivery. Methods that build a message first read FlagHolderG.eventFlags() and
 * continue only when logAllEvents or their own category flag is set. They then fill one nested
 * message (launch, cities, reminder, music session, timer and others), attach it to a fresh
 * ComplianceEvent builder, build it, and in several methods also OR a presence bit into its
 * bitFlags directly. Methods that don't read the flags delegate to logAlarmEvent, logSnoozeEvent,
 * logDetailedEvent or logMusicEvent, which apply the gate themselves. sendEvent checks the
 * clearcut config and hands the built message to a SendContinuation, which is either launched in
 * lightweightScope or registered on the usage-reporting client's opt-in task. Besides the injected
 * collaborators, the only per-instance state is a LazyState that is built from the context on
 * first request.
 */
package unnamed;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import com.google.protobuf.Duration;
import com.google.protobuf.GeneratedMessageLite;

import android.content.Context;

import java.util.Objects;
import kotlin.Lazy;

public final class ClearcutEventTrackerImpl {
    /**
     * Static, so every tracker instance shares it; in this class only logAlarmFiringAnimation
     * writes through it.
     */
    public static final Logger2 logger = Logger2.create("com/android/deskclock/events/clearcut/impl/ClearcutEventTrackerImpl");
    /**
     * Kept for later use and captured by the lazy initializer below; unlike the other constructor
     * arguments it is not null-checked.
     */
    public final Context context;
    /**
     * The coroutine scope that sendEvent launches into when the clearcut config selects the
     * lightweight path.
     */
    private final CoroutineScope lightweightScope;
    /**
     * sendEvent uses this client's optInTask() on the non-lightweight path and registers the send
     * continuation on that task.
     */
    public final ReportingClient usageReportingClient;
    /**
     * sendEvent passes this tracker into each SendContinuation, which gives the continuation
     * access to this public field.
     */
    public final ClearcutLogger clearcutLogger;
    /**
     * Supplies currentTimeMillis for the elapsed-time durations that logLoadDataEvent and
     * logMusicPlaybackDuration compute.
     */
    public final Clock clock;
    /**
     * Kotlin's lazy() with no mode argument is synchronized, so the LazyState initializer runs at
     * most once, even when getLazyState is first called from several threads.
     */
    private final Lazy lazyState;

    /**
     * The Kotlin null checks throw before any field is assigned, so a half-built tracker never
     * escapes; context may be null here.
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
        // The lambda captures the context parameter, and no LazyState is created until the first
        // getLazyState() call reads the value.
        this.lazyState = LazyKt.lazy(() -> new LazyState(context));
    }

    /**
     * Builds a ClockLaunchEvent that carries the launch action and source, nested inside a
     * ComplianceEvent. logAlarmSource reaches this method with a null duration, which leaves the
     * ClockDetails sub-message unset.
     */
    public final void logAlarmEvent(int i, ActionSource eventSource, Duration detailsDuration) {
        Intrinsics.checkNotNullParameter(eventSource, "eventSource");
        FlagHolder flags = FlagHolderG.eventFlags();
        // Category gate used by every launch-event method: either the global switch or
        // logLaunchEvents lets the event through, and otherwise nothing is built or sent.
        if (flags.logAllEvents || flags.logLaunchEvents) {
            // holder wraps the outer ComplianceEvent builder and builder wraps the inner launch
            // event; the inner one is built and set on holder before holder itself is built and
            // sent.
            EventDsl holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.toBuilder());
            EventDsl builder = JobRequestFactory.wrapLaunchEvent(ClockLaunchEvent.DEFAULT_INSTANCE.toBuilder());
            builder.setLaunchAction(i);
            builder.setActionSource(eventSource);
            // Only a non-null duration creates a ClockDetails; with null, the launch event carries
            // no details at all.
            if (detailsDuration != null) {
                EventDsl detailsBuilder = JobRequestFactory.wrapClockDetails(ClockDetails.DEFAULT_INSTANCE.toBuilder());
                detailsBuilder.setDetailsDuration(detailsDuration);
                builder.setClockDetails(detailsBuilder.buildClockDetails());
            }
            holder.setLaunchEvent(builder.buildLaunchEvent());
            sendEvent(holder.buildComplianceEvent());
            eventSource.name();
        }
    }

    /**
     * The action goes in through the DSL setter, while payload and repeatCount are written
     * directly into the launch event's fields after mapping through ProtoEnums.
     */
    public final void logAlarmStateChange(int action, int payload, int repeatCount) {
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logLaunchEvents) {
            EventDsl holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.toBuilder());
            EventDsl builder = JobRequestFactory.wrapLaunchEvent(ClockLaunchEvent.DEFAULT_INSTANCE.toBuilder());
            builder.setLaunchAction(action);
            MessageBuilder innerBuilder = builder.value;
            // This pattern repeats throughout the class: editInstance is called on the builder,
            // then the instance it returns is cast to the message type and one field is assigned
            // directly.
            innerBuilder.editInstance();
            ((ClockLaunchEvent) innerBuilder.editInstance()).launchTimestamp = ProtoEnums.resolveModeFirst(payload);
            // repeatCount goes through resolveModeThird while payload above goes through
            // resolveModeFirst, so the two ints are mapped by different ProtoEnums functions.
            innerBuilder.editInstance();
            ((ClockLaunchEvent) innerBuilder.editInstance()).launchRetryCount = ProtoEnums.resolveModeThird(repeatCount);
            holder.setLaunchEvent(builder.buildLaunchEvent());
            sendEvent(holder.buildComplianceEvent());
        }
    }

    /**
     * Although it takes an alarm-event number, this method is gated by logCitiesEvents and writes
     * into a CitiesSnapshot, with cities action 4 and the number as the cities value.
     */
    public final void logAlarmAction(int alarmEvent) {
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logCitiesEvents) {
            EventDsl holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.toBuilder());
            EventDsl builder = JobRequestFactory.wrapCitiesSnapshot(CitiesSnapshot.DEFAULT_INSTANCE.toBuilder());
            // Unlike logSnoozeEvent, the value is set here even when alarmEvent is 0.
            builder.setCitiesAction(4);
            builder.setCitiesValue(alarmEvent);
            holder.setCitiesSnapshot(builder.buildCitiesSnapshot());
            sendEvent(holder.buildComplianceEvent());
        }
    }

    /**
     * Records a cities load with its reason, a count, and the time elapsed since timeControl.
     * timeControl is an epoch-millis timestamp compared against clock.currentTimeMillis().
     */
    public final void logLoadDataEvent(CitiesTrigger loadDataReason, int bubbleCount, long timeControl) {
        Intrinsics.checkNotNullParameter(loadDataReason, "loadDataReason");
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logCitiesEvents) {
            // Elapsed time measured against the injected clock. For example, now 10_000 and
            // timeControl 7_500 give 2_500 ms; a timeControl later than now gives a negative
            // difference, which is passed on as it is.
            long timeDifference = clock.currentTimeMillis() - timeControl;
            EventDsl holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.toBuilder());
            EventDsl builder = JobRequestFactory.wrapCitiesSnapshot(CitiesSnapshot.DEFAULT_INSTANCE.toBuilder());
            builder.setCitiesAction(3);
            // Repeats the null check on the same argument as the DSL setter's own contract, so a
            // null still fails here rather than inside the message.
            Intrinsics.checkNotNullParameter(loadDataReason, "value");
            MessageBuilder innerBuilder = builder.value;
            innerBuilder.editInstance();
            CitiesSnapshot clock2 = (CitiesSnapshot) innerBuilder.editInstance();
            // Each direct field write ORs its own presence bit into flags: 0x1 for the reason, 0x4
            // for the count and 0x8 for the duration. OR keeps any bits already set, including any
            // set by setCitiesAction.
            clock2.presetHour = loadDataReason.getNumber();
            clock2.flags |= 1;
            innerBuilder.editInstance();
            CitiesSnapshot clock3 = (CitiesSnapshot) innerBuilder.editInstance();
            // bubbleCount is not stored as it is; ProtoEnums.resolveModeFirst maps it first.
            clock3.presetMinute = ProtoEnums.resolveModeFirst(bubbleCount);
            clock3.flags |= 0x4;
            // The elapsed millis become a protobuf Duration through ProtoDurations.fromMillis, and
            // the result is checked for null before it is stored.
            Duration protoDuration = ProtoDurations.fromMillis(timeDifference);
            Intrinsics.checkNotNullExpressionValue(protoDuration, "fromMillis(...)");
            Intrinsics.checkNotNullParameter(protoDuration, "value");
            innerBuilder.editInstance();
            CitiesSnapshot preset2 = (CitiesSnapshot) innerBuilder.editInstance();
            // Protobuf-lite message fields may not hold null, so this throws a
            // NullPointerException before the field is assigned.
            Objects.requireNonNull(protoDuration);
            preset2.presetSound = protoDuration;
            preset2.flags |= 0x8;
            holder.setCitiesSnapshot(builder.buildCitiesSnapshot());
            sendEvent(holder.buildComplianceEvent());
            loadDataReason.name();
        }
    }

    /**
     * A promo tip was closed without its action (the promo's number: 4 the weather brief promo,
     * 5 the weather permission tip). Logged as the tip clicks are (logSnoozeEvent with 3 and the
     * promo's number), with 4 as the dismissed mode.
     */
    public final void logPromoDismissed(int promo) {
        // Passes 4 as timeLimit, so presetEnabled becomes resolveModeThird(4). The promo number
        // becomes the cities value, except that a promo of 0 is skipped by logSnoozeEvent and
        // leaves the value unset.
        logSnoozeEvent(4, promo);
    }

    /**
     * timeLimit always goes through ProtoEnums.resolveModeThird and sets bit 0x10.
     */
    public final void logSnoozeEvent(int timeLimit, int alarmEvent) {
        // Gated by logCitiesEvents, like the other CitiesSnapshot writers, with cities action 5.
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logCitiesEvents) {
            EventDsl holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.toBuilder());
            EventDsl builder = JobRequestFactory.wrapCitiesSnapshot(CitiesSnapshot.DEFAULT_INSTANCE.toBuilder());
            builder.setCitiesAction(5);
            MessageBuilder innerBuilder = builder.value;
            innerBuilder.editInstance();
            CitiesSnapshot snapshot = (CitiesSnapshot) innerBuilder.editInstance();
            snapshot.presetEnabled = ProtoEnums.resolveModeThird(timeLimit);
            snapshot.flags |= 0x10;
            // 0 means the caller has no event number to record, so the cities value stays unset;
            // for example, a call with alarmEvent 5 stores 5, and one with 0 stores nothing.
            if (alarmEvent != 0) {
                builder.setCitiesValue(alarmEvent);
            }
            holder.setCitiesSnapshot(builder.buildCitiesSnapshot());
            sendEvent(holder.buildComplianceEvent());
        }
    }

    /**
     * Builds a ReminderEvent from a mix of optional parts, where null objects, null Booleans and
     * an extra of 0 mean leave unset. Five helpers delegate here: logTimedEvent, logAlarmDetails,
     * logAlarmEventSource and logAlarmEventSourceWithFlags each fill only their own slots.
     */
    public final void logDetailedEvent(int reminderEvent, Boolean isActive, Boolean isRepeating, NotificationActionType eventSource, ReminderSchedule schedule, AlarmSuppressionReason alarmSuppressionReason, BedtimeInfo bedtimeInfo, TimerBounds bounds, int extra, Duration duration) {
        FlagHolder flags = FlagHolderG.eventFlags();
        // Reminder gate: logAllEvents or logReminderEvents, and otherwise the call has no effect.
        if (flags.logAllEvents || flags.logReminderEvents) {
            EventDsl holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.toBuilder());
            // This one uses a raw MessageBuilder instead of a JobRequestFactory wrapper, so the
            // ReminderEvent is built by hand and later attached to holder through its own builder.
            MessageBuilder builder = ReminderEvent.DEFAULT_INSTANCE.toBuilder();
            Intrinsics.checkNotNullParameter(builder, "builder");
            // The event type is stored shifted down by two: 11 from logTimedEvent becomes 9, and
            // 19 from logAlarmDetails becomes 17. Values below 2 become negative.
            builder.editInstance();
            ((ReminderEvent) builder.editInstance()).count_ = reminderEvent - 2;
            // A null Boolean leaves the field and its 0x1 bit unset, while a non-null one is
            // unboxed and stored with the bit, so explicit false differs from absent.
            if (isActive != null) {
                boolean isActive2 = isActive;
                builder.editInstance();
                ReminderEvent builder2 = (ReminderEvent) builder.editInstance();
                builder2.flags_ |= 1;
                builder2.isActive_ = isActive2;
                java.util.Objects.toString(isActive);
                isActive.toString();
            }
            // Same tri-state rule as isActive, using presence bit 0x2.
            if (isRepeating != null) {
                boolean isRepeating2 = isRepeating;
                builder.editInstance();
                ReminderEvent builder3 = (ReminderEvent) builder.editInstance();
                builder3.flags_ |= 2;
                builder3.isRepeating_ = isRepeating2;
                java.util.Objects.toString(isRepeating);
                isRepeating.toString();
            }
            // The interval and status enum numbers are written without any presence bit, unlike
            // the message-typed parts.
            if (eventSource != null) {
                builder.editInstance();
                ((ReminderEvent) builder.editInstance()).interval_ = eventSource.getNumber();
                eventSource.name();
            }
            // Presence bits for message parts: schedule 0x4, bedtimeInfo 0x8, bounds 0x20 and
            // duration 0x40.
            if (schedule != null) {
                builder.editInstance();
                ReminderEvent reminder = (ReminderEvent) builder.editInstance();
                Objects.requireNonNull(schedule);
                reminder.schedule_ = schedule;
                reminder.flags_ |= 4;
            }
            if (alarmSuppressionReason != null) {
                builder.editInstance();
                ((ReminderEvent) builder.editInstance()).status_ = alarmSuppressionReason.getNumber();
                alarmSuppressionReason.name();
            }
            // The BedtimeInfo is stored first, and its trigger is then read back; a null trigger
            // is replaced by Duration's default instance.
            if (bedtimeInfo != null) {
                builder.editInstance();
                ReminderEvent builder4 = (ReminderEvent) builder.editInstance();
                Objects.requireNonNull(bedtimeInfo);
                builder4.primaryInfo_ = bedtimeInfo;
                builder4.flags_ |= 8;
                Duration info = bedtimeInfo.trigger_;
                if (info == null) {
                    info = Duration.getDefaultInstance();
                }
                // Validates the trigger duration and normalizes the sign of its nanos.
                ProtoDurations.checkValid(info);
                long seconds = info.getSeconds();
                int nanos = info.getNanos();
                // A protobuf Duration keeps its seconds and nanos with the same sign, so a
                // negative span has a negative nanos part; this flips the nanos to positive. For
                // example, seconds -1 and nanos -500_000_000 give 500_000_000.
                if (seconds < 0 || nanos < 0) {
                    nanos = -nanos;
                }

                // Only a nonzero fraction is passed to formatNanos; a whole-second trigger skips
                // it.
                if (nanos != 0) {
                    ProtoDurations.formatNanos(nanos);
                }
            }
            if (bounds != null) {
                builder.editInstance();
                ReminderEvent payload = (ReminderEvent) builder.editInstance();
                Objects.requireNonNull(bounds);
                payload.bounds_ = bounds;
                payload.flags_ |= 0x20;
            }
            // extra 0 means no sequence; any other value is mapped by resolveModeFourth and stored
            // without a presence bit.
            if (extra != 0) {
                builder.editInstance();
                ((ReminderEvent) builder.editInstance()).sequence_ = ProtoEnums.resolveModeFourth(extra);
            }
            if (duration != null) {
                builder.editInstance();
                ReminderEvent reminder2 = (ReminderEvent) builder.editInstance();
                Objects.requireNonNull(duration);
                reminder2.extra_ = duration;
                reminder2.flags_ |= 0x40;
                ProtoDurations.toJavaDuration(duration).toMillis();
            }
            // The finished ReminderEvent goes into the holder's reminderEvent field with
            // ComplianceEvent bit 0x400, and only then is holder built and sent.
            GeneratedMessageLite reminder = builder.build();
            Intrinsics.checkNotNullExpressionValue(reminder, "build(...)");
            ReminderEvent event = (ReminderEvent) reminder;
            Intrinsics.checkNotNullParameter(event, "value");
            MessageBuilder innerBuilder = holder.value;
            innerBuilder.editInstance();
            ComplianceEvent complianceEvent = (ComplianceEvent) innerBuilder.editInstance();
            Objects.requireNonNull(event);
            complianceEvent.reminderEvent = event;
            complianceEvent.bitFlags |= 0x400;
            sendEvent(holder.buildComplianceEvent());
        }
    }

    /**
     * Has no flag check of its own: it always builds the BedtimeInfo, and the reminder gate
     * applies inside logDetailedEvent.
     */
    public final void logTimedEvent(int payload, Long timestamp) {
        MessageBuilder bedtimeInfo = BedtimeInfo.DEFAULT_INSTANCE.toBuilder();
        Intrinsics.checkNotNullParameter(bedtimeInfo, "builder");
        bedtimeInfo.editInstance();
        BedtimeInfo info = (BedtimeInfo) bedtimeInfo.editInstance();
        // Stored shifted down by two, so payload 5 gives kind 3.
        info.kind_ = payload - 2;
        // A null timestamp leaves the trigger and its bit 0x1 unset, which logDetailedEvent then
        // reads as Duration's default instance.
        if (timestamp != null) {
            Duration protoDuration = ProtoDurations.fromMillis(timestamp.longValue());
            Intrinsics.checkNotNullExpressionValue(protoDuration, "fromMillis(...)");
            Intrinsics.checkNotNullParameter(protoDuration, "value");
            bedtimeInfo.editInstance();
            BedtimeInfo info2 = (BedtimeInfo) bedtimeInfo.editInstance();
            Objects.requireNonNull(protoDuration);
            info2.trigger_ = protoDuration;
            info2.flags_ |= 1;
        }
        GeneratedMessageLite bedInfo = bedtimeInfo.build();
        Intrinsics.checkNotNullExpressionValue(bedInfo, "build(...)");
        // Event type 11, which becomes count 9 in the reminder, with only the bedtime info filled
        // in.
        logDetailedEvent(11, null, null, null, null, null, (BedtimeInfo) bedInfo, null, 0, null);
    }

    /**
     * Maps its arguments onto logMusicEvent: musicDuration becomes the session state, eventBuffer
     * becomes the state (bit 4), and the other optional fields are 0, so they stay unset. For
     * example, musicDuration 3 and eventBuffer 4 give payload 1 and durationMillis 2.
     */
    public final void logMusicPlayback(MusicSource musicProvider, int eventBuffer, int musicDuration) {
        Intrinsics.checkNotNullParameter(musicProvider, "musicProvider");
        logMusicEvent(musicProvider, musicDuration, 0, 0, eventBuffer, 0);
    }

    /**
     * This is the shared builder behind logMusicPlayback, logMusicVolume and logMusicSource. For
     * musicState, state and duration, 0 means leave unset: neither the field nor its bit is
     * written. A value of 1 maps to ProtoEnums.unrecognizedNumber(), and any other value v is
     * stored as v - 2. For example, duration 5 gives endTimeMillis 3 with bit 2. playbackTime also
     * uses 0 for unset, but otherwise goes through ProtoEnums.resolveModeFirst. sessionState has
     * no 0 case and is always stored as sessionState - 2.
     */
    public final void logMusicEvent(MusicSource mediaSource, int sessionState, int playbackTime, int musicState, int state, int duration) {
        FlagHolder flags = FlagHolderG.eventFlags();
        // Music gate: logAllEvents or logMusicEvents.
        if (flags.logAllEvents || flags.logMusicEvents) {
            EventDsl holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.toBuilder());
            EventDsl musicHolder = JobRequestFactory.wrapClockSessionLog(ClockSessionLog.DEFAULT_INSTANCE.toBuilder());
            // The source is set through the DSL before the direct field writes, and the built
            // session log is taken only after all of them.
            musicHolder.setMusicSource(mediaSource);
            MessageBuilder eventBuilder = musicHolder.value;
            eventBuilder.editInstance();
            ClockSessionLog sessionLog = (ClockSessionLog) eventBuilder.editInstance();
            // payload and sessionCount are written as a pair: here an int with 2, while
            // logMusicPlaybackDuration writes a SessionEvent with 7.
            sessionLog.payload = sessionState - 2;
            sessionLog.sessionCount = 2;
            // Presence bits in this method: playbackTime 0x1, duration 0x2, state 0x4 and
            // musicState 0x8.
            if (playbackTime != 0) {
                eventBuilder.editInstance();
                ClockSessionLog musicLog = (ClockSessionLog) eventBuilder.editInstance();
                musicLog.startTimeMillis = ProtoEnums.resolveModeFirst(playbackTime);
                musicLog.flags |= 1;
            }
            if (duration != 0) {
                eventBuilder.editInstance();
                ClockSessionLog playbackLog = (ClockSessionLog) eventBuilder.editInstance();
                playbackLog.endTimeMillis = (duration == 1 ? ProtoEnums.unrecognizedNumber() : duration - 2);
                playbackLog.flags = 2 | playbackLog.flags;
            }
            if (state != 0) {
                eventBuilder.editInstance();
                ClockSessionLog state2 = (ClockSessionLog) eventBuilder.editInstance();
                state2.durationMillis = (state == 1 ? ProtoEnums.unrecognizedNumber() : state - 2);
                state2.flags |= 4;
            }
            if (musicState != 0) {
                eventBuilder.editInstance();
                ClockSessionLog duration2 = (ClockSessionLog) eventBuilder.editInstance();
                duration2.triggerSource = (musicState == 1 ? ProtoEnums.unrecognizedNumber() : musicState - 2);
                duration2.flags |= 8;
            }
            holder.setClockSessionLog(musicHolder.buildClockSessionLog());
            sendEvent(holder.buildComplianceEvent());
            mediaSource.name();
        }
    }

    /**
     * Its sessionState parameter lands in logMusicEvent's duration slot, so it becomes
     * endTimeMillis with bit 2, not the session state; eventBuffer becomes the session state. For
     * example, sessionState 4 gives endTimeMillis 2.
     */
    public final void logMusicVolume(MusicSource musicProvider, int eventBuffer, int sessionState) {
        Intrinsics.checkNotNullParameter(musicProvider, "musicProvider");
        logMusicEvent(musicProvider, eventBuffer, 0, 0, 0, sessionState);
    }

    /**
     * Passes a fixed 4 as playbackTime, so startTimeMillis is resolveModeFirst(4) with bit 1.
     * playbackTime becomes the session state, timerEventType the musicState (bit 8) and
     * musicSource the state (bit 4), and no duration is set.
     */
    public final void logMusicSource(MusicSource musicProvider, int musicSource, int playbackTime, int timerEventType) {
        Intrinsics.checkNotNullParameter(musicProvider, "musicProvider");
        logMusicEvent(musicProvider, playbackTime, 4, timerEventType, musicSource, 0);
    }

    /**
     * Builds a TimerEvent with action, music source and notification id. A musicType or
     * playbackTime of 0 means leave unset, so the matching setter is skipped.
     */
    public final void logProviderEvent(int timerEvent, MusicSource provider, int notificationId, int musicType, int playbackTime) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        FlagHolder flags = FlagHolderG.eventFlags();
        // Timer gate, shared with logSystemProviderEvent.
        if (flags.logAllEvents || flags.logTimerEvents) {
            EventDsl holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.toBuilder());
            EventDsl providerBuilder = JobRequestFactory.wrapTimerEvent(TimerEvent.DEFAULT_INSTANCE.toBuilder());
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
     * Like logProviderEvent, but the source is fixed to MusicSource.SYSTEM and a state of
     * providerType - 2 is also written. Note how the arguments shift: systemProviderState feeds
     * setTimerMusicType and musicType feeds setTimerPlaybackTime.
     */
    public final void logSystemProviderEvent(int timerEventType, int playbackState, int providerType, int systemProviderState, int musicType) {
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logTimerEvents) {
            EventDsl holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.toBuilder());
            EventDsl builder = JobRequestFactory.wrapTimerEvent(TimerEvent.DEFAULT_INSTANCE.toBuilder());
            builder.setTimerAction(timerEventType);
            builder.setTimerMusicSource(MusicSource.SYSTEM);
            builder.setTimerNotificationId(playbackState);
            MessageBuilder eventBuilder = builder.value;
            eventBuilder.editInstance();
            ((TimerEvent) eventBuilder.editInstance()).state = providerType - 2;
            // As in logProviderEvent, 0 skips the optional setter.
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
     * Builds a ClockEventLog with action and duration plus a source of 1, and leaves its duration
     * field unset, unlike logRingtoneDuration.
     */
    public final void logRingtoneEvent(int notificationId, int durationMillis) {
        FlagHolder flags = FlagHolderG.eventFlags();
        // Shares the logClockEventLogs gate with logRingtoneDuration.
        if (flags.logAllEvents || flags.logClockEventLogs) {
            EventDsl holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.toBuilder());
            EventDsl builder = JobRequestFactory.wrapClockEventLog(ClockEventLog.DEFAULT_INSTANCE.toBuilder());
            builder.setClockEventAction(notificationId);
            builder.setClockEventDuration(durationMillis);
            MessageBuilder innerBuilder = builder.value;
            innerBuilder.editInstance();
            ClockEventLog clockEventLog = (ClockEventLog) innerBuilder.editInstance();
            ProtoEnums.resolveModeFifth(3);
            clockEventLog.source = 1;
            holder.setClockEventLog(builder.buildClockEventLog());
            sendEvent(holder.buildComplianceEvent());
        }
    }

    /**
     * Builds a StopwatchEvent by hand: a fixed 1, payload - 2 as the lap index and the interaction
     * number as the state. It is attached with ComplianceEvent bit 0x40.
     */
    public final void logEventSourceEvent(int payload, InteractionType interactionType) {
        // The null check reports the argument as eventSource, so an exception message shows that
        // name, not interactionType.
        Intrinsics.checkNotNullParameter(interactionType, "eventSource");
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logStopwatchEvents) {
            EventDsl holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.toBuilder());
            MessageBuilder builder = StopwatchEvent.DEFAULT_INSTANCE.toBuilder();
            Intrinsics.checkNotNullParameter(builder, "builder");
            builder.editInstance();
            StopwatchEvent stopwatchEvent = (StopwatchEvent) builder.editInstance();
            ProtoEnums.resolveModeFifth(3);
            stopwatchEvent.stopwatchElapsedMillis = 1;
            builder.editInstance();
            ((StopwatchEvent) builder.editInstance()).stopwatchLapIndex = payload - 2;
            Intrinsics.checkNotNullParameter(interactionType, "value");
            builder.editInstance();
            ((StopwatchEvent) builder.editInstance()).stopwatchState = interactionType.getNumber();
            GeneratedMessageLite stopwatchEventTemplate = builder.build();
            Intrinsics.checkNotNullExpressionValue(stopwatchEventTemplate, "build(...)");
            StopwatchEvent event = (StopwatchEvent) stopwatchEventTemplate;
            Intrinsics.checkNotNullParameter(event, "value");
            MessageBuilder innerBuilder = holder.value;
            innerBuilder.editInstance();
            ComplianceEvent complianceEvent = (ComplianceEvent) innerBuilder.editInstance();
            Objects.requireNonNull(event);
            complianceEvent.stopwatchEvent = event;
            complianceEvent.bitFlags |= 0x40;
            sendEvent(holder.buildComplianceEvent());
            interactionType.name();
        }
    }

    /**
     * A launch event with only an action and a launch result of 1, gated the same way as
     * logAlarmEvent.
     */
    public final void logAlarmEventAction(int alarmEvent) {
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logLaunchEvents) {
            EventDsl holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.toBuilder());
            EventDsl builder = JobRequestFactory.wrapLaunchEvent(ClockLaunchEvent.DEFAULT_INSTANCE.toBuilder());
            builder.setLaunchAction(alarmEvent);
            MessageBuilder innerBuilder = builder.value;
            innerBuilder.editInstance();
            ClockLaunchEvent clockLaunchEvent = (ClockLaunchEvent) innerBuilder.editInstance();
            ProtoEnums.resolveModeFifth(3);
            clockLaunchEvent.launchResult = 1;
            holder.setLaunchEvent(builder.buildLaunchEvent());
            sendEvent(holder.buildComplianceEvent());
        }
    }

    /**
     * Every message-building method ends here. A message that reaches this point is dropped
     * without error when clearcut logging is disabled in the config.
     */
    public final void sendEvent(ComplianceEvent event) {
        FlagHolderG flagHolder = FlagHolderG.INSTANCE;
        // The config is read on each call, so a change takes effect from the next event, with no
        // restart needed.
        if (!flagHolder.clearcutConfig().isLoggingEnabled()) {
            return;
        }
        // Log from the lightweight scope when enabled, otherwise through the usage-reporting client's task.
        if (flagHolder.clearcutConfig().useLightweightScope()) {
            // Launched with the default start mode and an empty extra context, so the coroutine
            // runs on whatever dispatcher lightweightScope carries, and this method returns
            // without waiting.
            BuildersKt.launch(lightweightScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendContinuation(this, event, 7, null));
        } else {
            // The continuation is registered as a listener on the task returned by optInTask(),
            // and this method returns without waiting for it to run.
            AuthFuture authenticateTask = usageReportingClient.optInTask();
            SendContinuation continuation = new SendContinuation(this, event, 6, null);
            authenticateTask.addListener(continuation);
        }
    }

    /**
     * Stores the caller's notification log whole in ComplianceEvent with bit 0x200 and sends it.
     * The reads after sendEvent only look at the same message and do not change what was sent.
     */
    public final void logNotificationEvent(ClockNotificationLog event) {
        Intrinsics.checkNotNullParameter(event, "event");
        FlagHolder flags = FlagHolderG.eventFlags();
        // Notification gate: logAllEvents or logNotificationEvents.
        if (flags.logAllEvents || flags.logNotificationEvents) {
            EventDsl holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.toBuilder());
            Intrinsics.checkNotNullParameter(event, "value");
            MessageBuilder innerBuilder = holder.value;
            innerBuilder.editInstance();
            ComplianceEvent complianceEvent = (ComplianceEvent) innerBuilder.editInstance();
            Objects.requireNonNull(event);
            complianceEvent.notificationLog = event;
            complianceEvent.bitFlags |= 0x200;
            sendEvent(holder.buildComplianceEvent());
            // payload is a oneof holder: case 1 means it holds a boxed Integer, so the cast
            // happens only after the case is checked.
            if (event.payloadCase_ == 1) {
                ((Integer) event.payload).intValue();
            }
            boolean highPriority = event.isEnabled;
            boolean isDismissed = event.isDismissed;
            NotificationSourceType notificationSourceType;
            // Maps the raw priority number to a NotificationSourceType: 0 to 8 each pick a
            // constant, for example 3 gives DEEP_LINK, and any other number, such as 12, gives
            // null and then UNRECOGNIZED.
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
            // payloadCase_ 5 means payload holds a NotificationTiming; for any other case the
            // default instance is read, so the timing fields come out as defaults instead of the
            // cast failing.
            if (event.payloadCase_ == 5) {
                notificationTiming = (NotificationTiming) event.payload;
            } else {
                notificationTiming = NotificationTiming.DEFAULT_INSTANCE;
            }
            int durationMillis = notificationTiming.durationMillis;

            NotificationTiming notificationTiming2;
            if (event.payloadCase_ == 5) {
                notificationTiming2 = (NotificationTiming) event.payload;
            } else {
                notificationTiming2 = NotificationTiming.DEFAULT_INSTANCE;
            }
            int offsetMillis = notificationTiming2.offsetMillis;

            NotificationTiming notificationTiming3;
            int repeatCount;
            if (event.payloadCase_ == 5) {
                notificationTiming3 = (NotificationTiming) event.payload;
            } else {
                notificationTiming3 = NotificationTiming.DEFAULT_INSTANCE;
            }
            repeatCount = notificationTiming3.repeatCount;
            AlarmTime alarmTime = event.alarmTime;
            // A missing alarmTime is replaced by AlarmTime's default instance before its fields
            // are read, so a null never reaches the field access.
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
     * Forwards a RoutineInfo built by the caller as it is, under the routine gate, which it shares
     * with logHandlerAction.
     */
    public final void logHandlerEvent(RoutineInfo event) {
        Intrinsics.checkNotNullParameter(event, "event");
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logRoutineEvents) {
            EventDsl holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.toBuilder());
            holder.setRoutineInfo(event);
            sendEvent(holder.buildComplianceEvent());
        }
    }

    /**
     * Delegates as reminder type 19, which is stored as count 17, with only the bounds filled in
     * (bit 0x20).
     */
    public final void logAlarmDetails(TimerBounds details) {
        Intrinsics.checkNotNullParameter(details, "details");
        logDetailedEvent(19, null, null, null, null, null, null, details, 0, null);
    }

    /**
     * Forwards a RemoteActionInfo built by the caller, under the same gate as logBroadcastAction.
     */
    public final void logBroadcastEvent(RemoteActionInfo event) {
        Intrinsics.checkNotNullParameter(event, "event");
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logRemoteActionEvents) {
            EventDsl holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.toBuilder());
            holder.setRemoteActionInfo(event);
            sendEvent(holder.buildComplianceEvent());
        }
    }

    /**
     * The alarm-setting event goes in whole, with ComplianceEvent bit 0x40000.
     */
    public final void logAlarmSetting(EventLog alarmSettingEvent) {
        Intrinsics.checkNotNullParameter(alarmSettingEvent, "alarmSettingEvent");
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logAlarmSettingEvents) {
            EventDsl holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.toBuilder());
            Intrinsics.checkNotNullParameter(alarmSettingEvent, "value");
            MessageBuilder innerBuilder = holder.value;
            innerBuilder.editInstance();
            ComplianceEvent complianceEvent = (ComplianceEvent) innerBuilder.editInstance();
            Objects.requireNonNull(alarmSettingEvent);
            complianceEvent.alarmSettingEvent = alarmSettingEvent;
            complianceEvent.bitFlags |= 0x40000;
            sendEvent(holder.buildComplianceEvent());
        }
    }

    /**
     * Wraps the content in a LayoutInfo with layout action 6 and bit 0x1, then sends it. After
     * sending, the method reads details according to the content's mode number.
     */
    public final void logDataSyncEvent(ContentInfo dataSyncDetails) {
        Intrinsics.checkNotNullParameter(dataSyncDetails, "dataSyncDetails");
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logDataSyncEvents) {
            EventDsl holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.toBuilder());
            EventDsl layoutHolder = JobRequestFactory.wrapLayoutInfo(LayoutInfo.DEFAULT_INSTANCE.toBuilder());
            layoutHolder.setLayoutAction(6);
            Intrinsics.checkNotNullParameter(dataSyncDetails, "value");
            MessageBuilder innerBuilder = layoutHolder.value;
            innerBuilder.editInstance();
            LayoutInfo layoutInfo = (LayoutInfo) innerBuilder.editInstance();
            Objects.requireNonNull(dataSyncDetails);
            layoutInfo.content_ = dataSyncDetails;
            layoutInfo.flags_ |= 1;
            holder.setLayoutInfo(layoutHolder.buildLayoutInfo());
            sendEvent(holder.buildComplianceEvent());
            int type = dataSyncDetails.x;
            int subtype = ProtoEnums.modeFromNumber(type);
            // Mode 3 reads a ScrollInfo when payloadCase_ is 2, and otherwise the default
            // instance; then it returns, so the mode-4 branch is not reached.
            if (subtype != 0 && subtype == 3) {
                int scrollX = (dataSyncDetails.payloadCase_ == 2 ? (ScrollInfo) dataSyncDetails.payload : ScrollInfo.DEFAULT_INSTANCE).x;
                int scrollY = (dataSyncDetails.payloadCase_ == 2 ? (ScrollInfo) dataSyncDetails.payload : ScrollInfo.DEFAULT_INSTANCE).y;
                int viewportHeight = dataSyncDetails.y;
                return;
            }
            int subtype2 = ProtoEnums.modeFromNumber(type);
            // Mode 4 reads a ListInfo when payloadCase_ is 3, and otherwise its default instance.
            if (subtype2 != 0 && subtype2 == 4) {
                int listX = (dataSyncDetails.payloadCase_ == 3 ? (ListInfo) dataSyncDetails.payload : ListInfo.DEFAULT_INSTANCE).x;
                int state = dataSyncDetails.payloadCase_;
                int listY = (state == 3 ? (ListInfo) dataSyncDetails.payload : ListInfo.DEFAULT_INSTANCE).y;
                int listZ = (state == 3 ? (ListInfo) dataSyncDetails.payload : ListInfo.DEFAULT_INSTANCE).z;
                int viewportWidth = dataSyncDetails.y;
            }
        }
    }

    /**
     * The general-setting event goes in whole, with ComplianceEvent bit 0x20000.
     */
    public final void logGeneralSetting(GeneralSettingEvent generalSettingEvent) {
        Intrinsics.checkNotNullParameter(generalSettingEvent, "generalSettingEvent");
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logGeneralSettingEvents) {
            EventDsl holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.toBuilder());
            Intrinsics.checkNotNullParameter(generalSettingEvent, "value");
            MessageBuilder innerBuilder = holder.value;
            innerBuilder.editInstance();
            ComplianceEvent complianceEvent = (ComplianceEvent) innerBuilder.editInstance();
            Objects.requireNonNull(generalSettingEvent);
            complianceEvent.generalSettingEvent = generalSettingEvent;
            complianceEvent.bitFlags |= 0x20000;
            sendEvent(holder.buildComplianceEvent());
        }
    }

    /**
     * The screensaver-setting batch goes in whole, with ComplianceEvent bit 0x100000.
     */
    public final void logScreensaverSetting(EventBatch screensaverSettingEvent) {
        Intrinsics.checkNotNullParameter(screensaverSettingEvent, "screensaverSettingEvent");
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logScreensaverSettingEvents) {
            EventDsl holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.toBuilder());
            Intrinsics.checkNotNullParameter(screensaverSettingEvent, "value");
            MessageBuilder innerBuilder = holder.value;
            innerBuilder.editInstance();
            ComplianceEvent complianceEvent = (ComplianceEvent) innerBuilder.editInstance();
            Objects.requireNonNull(screensaverSettingEvent);
            complianceEvent.screensaverSettingEvent = screensaverSettingEvent;
            complianceEvent.bitFlags |= 0x100000;
            sendEvent(holder.buildComplianceEvent());
        }
    }

    /**
     * Builds an AlarmEvent holding only the widget kind's enum number (AlarmEvent bit 0x1) and
     * attaches it with ComplianceEvent bit 0x1.
     */
    public final void logAlarmSourceEvent(WidgetKind eventSource) {
        Intrinsics.checkNotNullParameter(eventSource, "eventSource");
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logAlarmEvents) {
            EventDsl holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.toBuilder());
            MessageBuilder builder = AlarmEvent.DEFAULT_INSTANCE.toBuilder();
            Intrinsics.checkNotNullParameter(builder, "builder");
            Intrinsics.checkNotNullParameter(eventSource, "value");
            builder.editInstance();
            AlarmEvent alarmEvent = (AlarmEvent) builder.editInstance();
            alarmEvent.alarmId = eventSource.getNumber();
            alarmEvent.flags |= 1;
            GeneratedMessageLite alarmEventTemplate = builder.build();
            Intrinsics.checkNotNullExpressionValue(alarmEventTemplate, "build(...)");
            AlarmEvent event = (AlarmEvent) alarmEventTemplate;
            Intrinsics.checkNotNullParameter(event, "value");
            MessageBuilder innerBuilder = holder.value;
            innerBuilder.editInstance();
            ComplianceEvent complianceEvent = (ComplianceEvent) innerBuilder.editInstance();
            Objects.requireNonNull(event);
            complianceEvent.alarmEvent = event;
            complianceEvent.bitFlags |= 1;
            sendEvent(holder.buildComplianceEvent());
            eventSource.name();
        }
    }

    /**
     * The timer-setting batch goes in whole, with ComplianceEvent bit 0x80000.
     */
    public final void logTimerSetting(ActionBatch timerSettingEvent) {
        Intrinsics.checkNotNullParameter(timerSettingEvent, "timerSettingEvent");
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logTimerSettingEvents) {
            EventDsl holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.toBuilder());
            Intrinsics.checkNotNullParameter(timerSettingEvent, "value");
            MessageBuilder innerBuilder = holder.value;
            innerBuilder.editInstance();
            ComplianceEvent complianceEvent = (ComplianceEvent) innerBuilder.editInstance();
            Objects.requireNonNull(timerSettingEvent);
            complianceEvent.timerSettingEvent = timerSettingEvent;
            complianceEvent.bitFlags |= 0x80000;
            sendEvent(holder.buildComplianceEvent());
        }
    }

    /**
     * The first call runs the initializer, which builds LazyState from the constructor's context,
     * and later calls return that same instance.
     */
    public final LazyState getLazyState() {
        Object value = lazyState.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (LazyState) value;
    }

    /**
     * Builds a ClockEventInfo with payload - 2 as the start time and the banner type's number as
     * the end time, then attaches it with bit 0x1000000. For example, payload 4 stores 2.
     */
    public final void logBannerEvent(int payload, LoggedBannerType bannerType) {
        Intrinsics.checkNotNullParameter(bannerType, "bannerType");
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logBannerEvents) {
            EventDsl holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.toBuilder());
            MessageBuilder builder = ClockEventInfo.DEFAULT_INSTANCE.toBuilder();
            Intrinsics.checkNotNullParameter(builder, "builder");
            builder.editInstance();
            ((ClockEventInfo) builder.editInstance()).startTime = payload - 2;
            Intrinsics.checkNotNullParameter(bannerType, "value");
            builder.editInstance();
            ((ClockEventInfo) builder.editInstance()).endTime = bannerType.getNumber();
            GeneratedMessageLite clockEventInfoTemplate = builder.build();
            Intrinsics.checkNotNullExpressionValue(clockEventInfoTemplate, "build(...)");
            ClockEventInfo clockEventInfo = (ClockEventInfo) clockEventInfoTemplate;
            Intrinsics.checkNotNullParameter(clockEventInfo, "value");
            MessageBuilder messageBuilder = holder.value;
            messageBuilder.editInstance();
            ComplianceEvent complianceEvent = (ComplianceEvent) messageBuilder.editInstance();
            Objects.requireNonNull(clockEventInfo);
            complianceEvent.bannerInfo = clockEventInfo;
            complianceEvent.bitFlags |= 0x1000000;
            sendEvent(holder.buildComplianceEvent());
            bannerType.name();
        }
    }

    /**
     * index comes from ProtoEnums.resolveModeSecond(payload). The ComplianceEvent bit for
     * deepLinkInfo is 0x800000.
     */
    public final void logAlarmFiringAnimation(int payload) {
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logAlarmFiringAnimationEvents) {
            EventDsl holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.toBuilder());
            MessageBuilder deepLinkBuilder = DeepLinkInfo.DEFAULT_INSTANCE.toBuilder();
            Intrinsics.checkNotNullParameter(deepLinkBuilder, "builder");
            deepLinkBuilder.editInstance();
            ((DeepLinkInfo) deepLinkBuilder.editInstance()).index = ProtoEnums.resolveModeSecond(payload);
            GeneratedMessageLite deepLinkTemplate = deepLinkBuilder.build();
            Intrinsics.checkNotNullExpressionValue(deepLinkTemplate, "build(...)");
            DeepLinkInfo deepLinkInfo = (DeepLinkInfo) deepLinkTemplate;
            Intrinsics.checkNotNullParameter(deepLinkInfo, "value");
            MessageBuilder innerBuilder = holder.value;
            innerBuilder.editInstance();
            ComplianceEvent complianceEvent = (ComplianceEvent) innerBuilder.editInstance();
            Objects.requireNonNull(deepLinkInfo);
            complianceEvent.deepLinkInfo = deepLinkInfo;
            complianceEvent.bitFlags |= 0x800000;
            sendEvent(holder.buildComplianceEvent());
            // Only payloads 4 and 5 reach the info log, and every other value returns right after
            // sending; 4 logs ALARM_FIRE_WITHOUT_ANIMATION_DUE_TO_LOW_MEMORY and 5 logs
            // STOP_ANIMATION_DUE_TO_LOW_MEMORY.
            if (payload != 4) {
                if (payload != 5) {
                    return;
                }
                payload = 5;
            }
            // The log site is injected by hand, so the reported method name and line come from
            // these literals, not from the stack.
            logger.atInfo()
                    .withInjectedLogSite("com/android/deskclock/events/clearcut/impl/ClearcutEventTrackerImpl", "logAlarmFiringAnimationEvent", 1102, "ClearcutEventTrackerImpl.kt")
                    .log("AlarmFiringAnimationEvent: action=%s",
                            payload != 4 ? "STOP_ANIMATION_DUE_TO_LOW_MEMORY" : "ALARM_FIRE_WITHOUT_ANIMATION_DUE_TO_LOW_MEMORY");
        }
    }

    /**
     * A RoutineInfo with routine action 4, payload - 2 as its level and extra as the detail, under
     * the same gate as logHandlerEvent.
     */
    public final void logHandlerAction(int payload, String extra) {
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logRoutineEvents) {
            EventDsl holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.toBuilder());
            EventDsl messageHolder = JobRequestFactory.wrapRoutineInfo(RoutineInfo.DEFAULT_INSTANCE.toBuilder());
            messageHolder.setRoutineAction(4);
            MessageBuilder messageBuilder = messageHolder.value;
            messageBuilder.editInstance();
            ((RoutineInfo) messageBuilder.editInstance()).level_ = payload - 2;
            messageHolder.setRoutineDetail(extra);
            holder.setRoutineInfo(messageHolder.buildRoutineInfo());
            sendEvent(holder.buildComplianceEvent());
        }
    }

    /**
     * Delegates with only the reminder type and the action type set; the type is still shifted
     * down by two inside logDetailedEvent.
     */
    public final void logAlarmEventSource(int eventType, NotificationActionType eventSource) {
        Intrinsics.checkNotNullParameter(eventSource, "eventSource");
        logDetailedEvent(eventType, null, null, eventSource, null, null, null, null, 0, null);
    }

    /**
     * eventData becomes isActive and flags becomes isRepeating; either may be null, which leaves
     * that field and its bit unset.
     */
    public final void logAlarmEventSourceWithFlags(int eventType, NotificationActionType eventSource, Boolean eventData, Boolean flags) {
        Intrinsics.checkNotNullParameter(eventSource, "eventSource");
        logDetailedEvent(eventType, eventData, flags, eventSource, null, null, null, null, 0, null);
    }

    /**
     * A RemoteActionInfo with remote action 6, code - 2 as its code, and the availability and
     * handler type from the caller. For example, code 7 stores 5.
     */
    public final void logBroadcastAction(int code, boolean sourceAvailable, String handlerActionType) {
        Intrinsics.checkNotNullParameter(handlerActionType, "handlerActionType");
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logRemoteActionEvents) {
            EventDsl holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.toBuilder());
            EventDsl builder = JobRequestFactory.wrapRemoteActionInfo(RemoteActionInfo.DEFAULT_INSTANCE.toBuilder());
            builder.setRemoteAction(6);
            MessageBuilder innerBuilder = builder.value;
            innerBuilder.editInstance();
            ((RemoteActionInfo) innerBuilder.editInstance()).code_ = code - 2;
            builder.setSourceAvailable(sourceAvailable);
            builder.setHandlerActionType(handlerActionType);
            holder.setRemoteActionInfo(builder.buildRemoteActionInfo());
            sendEvent(holder.buildComplianceEvent());
        }
    }

    /**
     * Sends a LayoutInfo that carries only the caller's status as the layout action, while
     * logDataSyncEvent fixes the action at 6 and adds content.
     */
    public final void logDataSyncStatus(int status) {
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logDataSyncEvents) {
            EventDsl holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.toBuilder());
            EventDsl builder = JobRequestFactory.wrapLayoutInfo(LayoutInfo.DEFAULT_INSTANCE.toBuilder());
            builder.setLayoutAction(status);
            holder.setLayoutInfo(builder.buildLayoutInfo());
            sendEvent(holder.buildComplianceEvent());
        }
    }

    /**
     * Builds a TimerLog: configuration is mapped by resolveModeThird into state and status by
     * resolveModeFirst into durationSeconds. It is attached with ComplianceEvent bit 0x2 under the
     * logTimerLogEvents gate.
     */
    public final void logAlarmSchedule(int configuration, int status) {
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logTimerLogEvents) {
            EventDsl holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.toBuilder());
            MessageBuilder configBuilder = TimerLog.DEFAULT_INSTANCE.toBuilder();
            Intrinsics.checkNotNullParameter(configBuilder, "builder");
            configBuilder.editInstance();
            ((TimerLog) configBuilder.editInstance()).state = ProtoEnums.resolveModeThird(configuration);
            configBuilder.editInstance();
            ((TimerLog) configBuilder.editInstance()).durationSeconds = ProtoEnums.resolveModeFirst(status);
            GeneratedMessageLite timerTemplate = configBuilder.build();
            Intrinsics.checkNotNullExpressionValue(timerTemplate, "build(...)");
            TimerLog timerLog = (TimerLog) timerTemplate;
            Intrinsics.checkNotNullParameter(timerLog, "value");
            MessageBuilder eventBuilder = holder.value;
            eventBuilder.editInstance();
            ComplianceEvent payload = (ComplianceEvent) eventBuilder.editInstance();
            Objects.requireNonNull(timerLog);
            payload.timerLog = timerLog;
            payload.bitFlags |= 0x2;
            sendEvent(holder.buildComplianceEvent());
        }
    }

    /**
     * Like logRingtoneEvent without the fixed source, but a non-null timerLog adds a Duration from
     * its millis with bit 0x1; null leaves it unset.
     */
    public final void logRingtoneDuration(int notificationId, int durationMillis, Long timerLog) {
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logClockEventLogs) {
            EventDsl holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.toBuilder());
            EventDsl builder = JobRequestFactory.wrapClockEventLog(ClockEventLog.DEFAULT_INSTANCE.toBuilder());
            builder.setClockEventAction(notificationId);
            builder.setClockEventDuration(durationMillis);
            if (timerLog != null) {
                Duration protoDuration = ProtoDurations.fromMillis(timerLog.longValue());
                Intrinsics.checkNotNullExpressionValue(protoDuration, "fromMillis(...)");
                Intrinsics.checkNotNullParameter(protoDuration, "value");
                MessageBuilder innerBuilder = builder.value;
                innerBuilder.editInstance();
                ClockEventLog clockEventLog = (ClockEventLog) innerBuilder.editInstance();
                Objects.requireNonNull(protoDuration);
                clockEventLog.duration = protoDuration;
                clockEventLog.flags |= 0x1;
            }
            holder.setClockEventLog(builder.buildClockEventLog());
            sendEvent(holder.buildComplianceEvent());
        }
    }

    /**
     * Builds an AlarmLog with payload - 2, plus a source only when eventSource is non-null (bit
     * 0x1) and a timestamp only when it is nonzero (bit 0x2). It is attached with ComplianceEvent
     * bit 0x20.
     */
    public final void logPlaybackEvent(int payload, AlarmEventSource eventSource, long timestamp) {
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logAlarmLogEvents) {
            EventDsl holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.toBuilder());
            MessageBuilder builder = AlarmLog.DEFAULT_INSTANCE.toBuilder();
            Intrinsics.checkNotNullParameter(builder, "builder");
            builder.editInstance();
            ((AlarmLog) builder.editInstance()).payload = payload - 2;
            if (eventSource != null) {
                builder.editInstance();
                AlarmLog alarmLog = (AlarmLog) builder.editInstance();
                alarmLog.source = eventSource.getNumber();
                alarmLog.flags |= 0x1;
            }
            // 0 serves as the no-timestamp marker, so a real timestamp of exactly 0 cannot be
            // recorded.
            if (timestamp != 0) {
                builder.editInstance();
                AlarmLog alarmLog2 = (AlarmLog) builder.editInstance();
                alarmLog2.flags |= 0x2;
                alarmLog2.timestamp = timestamp;
            }
            GeneratedMessageLite alarmTemplate = builder.build();
            Intrinsics.checkNotNullExpressionValue(alarmTemplate, "build(...)");
            AlarmLog alarm = (AlarmLog) alarmTemplate;
            Intrinsics.checkNotNullParameter(alarm, "value");
            MessageBuilder complianceBuilder = holder.value;
            complianceBuilder.editInstance();
            ComplianceEvent event = (ComplianceEvent) complianceBuilder.editInstance();
            Objects.requireNonNull(alarm);
            event.alarmLog = alarm;
            event.bitFlags |= 0x20;
            sendEvent(holder.buildComplianceEvent());
            if (eventSource != null) {
                eventSource.name();
            }
        }
    }

    /**
     * Records how long music has played: the elapsed time since musicDuration, treated as a start
     * timestamp, goes into a SessionEvent, which becomes the session log's payload with
     * sessionCount 7.
     */
    public final void logMusicPlaybackDuration(MusicSource musicProvider, int eventBuffer, long musicDuration) {
        Intrinsics.checkNotNullParameter(musicProvider, "musicProvider");
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logMusicEvents) {
            // Elapsed time on the injected clock; for example, now 60_000 and musicDuration 15_000
            // give 45_000 ms.
            long timeDifference = clock.currentTimeMillis() - musicDuration;
            EventDsl holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.toBuilder());
            EventDsl musicHolder = JobRequestFactory.wrapClockSessionLog(ClockSessionLog.DEFAULT_INSTANCE.toBuilder());
            MessageBuilder innerBuilder = SessionEvent.DEFAULT_INSTANCE.toBuilder();
            Intrinsics.checkNotNullParameter(innerBuilder, "builder");
            innerBuilder.editInstance();
            ((SessionEvent) innerBuilder.editInstance()).sessionCount = ProtoEnums.resolveModeThird(eventBuffer);
            Duration protoDuration = ProtoDurations.fromMillis(timeDifference);
            Intrinsics.checkNotNullExpressionValue(protoDuration, "fromMillis(...)");
            Intrinsics.checkNotNullParameter(protoDuration, "value");
            innerBuilder.editInstance();
            SessionEvent sessionEvent = (SessionEvent) innerBuilder.editInstance();
            Objects.requireNonNull(protoDuration);
            sessionEvent.durationMillis = protoDuration;
            sessionEvent.bitFlags |= 0x1;
            GeneratedMessageLite sessionTemplate = innerBuilder.build();
            Intrinsics.checkNotNullExpressionValue(sessionTemplate, "build(...)");
            SessionEvent session = (SessionEvent) sessionTemplate;
            Intrinsics.checkNotNullParameter(session, "value");
            MessageBuilder sessionLogBuilder = musicHolder.value;
            sessionLogBuilder.editInstance();
            ClockSessionLog clockSessionLog = (ClockSessionLog) sessionLogBuilder.editInstance();
            Objects.requireNonNull(session);
            clockSessionLog.payload = session;
            clockSessionLog.sessionCount = 7;
            // The source is set after the payload pair is written, and the session log is built
            // only after both.
            musicHolder.setMusicSource(musicProvider);
            holder.setClockSessionLog(musicHolder.buildClockSessionLog());
            sendEvent(holder.buildComplianceEvent());
            musicProvider.name();
        }
    }

    /**
     * Builds a WidgetEvent with payload - 2 as its id, plus the source number only when
     * eventSource is non-null, and attaches it with bit 0x2000 under the widget gate.
     */
    public final void logNotificationAction(int payload, EventSource eventSource) {
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logWidgetEvents) {
            EventDsl holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.toBuilder());
            MessageBuilder builder = WidgetEvent.DEFAULT_INSTANCE.toBuilder();
            Intrinsics.checkNotNullParameter(builder, "builder");
            builder.editInstance();
            ((WidgetEvent) builder.editInstance()).widgetId = payload - 2;
            if (eventSource != null) {
                builder.editInstance();
                ((WidgetEvent) builder.editInstance()).widgetSize = eventSource.getNumber();
            }
            GeneratedMessageLite alarm = builder.build();
            Intrinsics.checkNotNullExpressionValue(alarm, "build(...)");
            WidgetEvent event = (WidgetEvent) alarm;
            Intrinsics.checkNotNullParameter(event, "value");
            MessageBuilder complianceBuilder = holder.value;
            complianceBuilder.editInstance();
            ComplianceEvent complianceEvent = (ComplianceEvent) complianceBuilder.editInstance();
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
     * Builds a TimerStartEvent with eventType - 2 as the preset id and the origin's number as the
     * duration field, attached with bit 0x8000 under the logTimerStartEvents gate.
     */
    public final void logEventSourceAction(int eventType, EventOrigin eventSource) {
        Intrinsics.checkNotNullParameter(eventSource, "eventSource");
        FlagHolder flags = FlagHolderG.eventFlags();
        if (flags.logAllEvents || flags.logTimerStartEvents) {
            EventDsl holder = JobRequestFactory.wrapComplianceEvent(ComplianceEvent.DEFAULT_INSTANCE.toBuilder());
            MessageBuilder builder = TimerStartEvent.DEFAULT_INSTANCE.toBuilder();
            Intrinsics.checkNotNullParameter(builder, "builder");
            builder.editInstance();
            ((TimerStartEvent) builder.editInstance()).timerPresetId = eventType - 2;
            Intrinsics.checkNotNullParameter(eventSource, "value");
            builder.editInstance();
            ((TimerStartEvent) builder.editInstance()).timerDuration = eventSource.getNumber();
            GeneratedMessageLite timerTemplate = builder.build();
            Intrinsics.checkNotNullExpressionValue(timerTemplate, "build(...)");
            TimerStartEvent timerStartEvent = (TimerStartEvent) timerTemplate;
            Intrinsics.checkNotNullParameter(timerStartEvent, "value");
            MessageBuilder innerBuilder = holder.value;
            innerBuilder.editInstance();
            ComplianceEvent complianceEvent = (ComplianceEvent) innerBuilder.editInstance();
            Objects.requireNonNull(timerStartEvent);
            complianceEvent.timerStartEvent = timerStartEvent;
            complianceEvent.bitFlags |= 0x8000;
            sendEvent(holder.buildComplianceEvent());
            eventSource.name();
        }
    }

    /**
     * Shorthand for logAlarmEvent with no details duration, so the launch event carries no
     * ClockDetails.
     */
    public final void logAlarmSource(int eventType, ActionSource eventSource) {
        Intrinsics.checkNotNullParameter(eventSource, "eventSource");
        logAlarmEvent(eventType, eventSource, null);
    }
}
