/*
 * Turns clock data into protocol-buffer snapshots and hands them to Android's content capture
 * service whenever AppController reports a change. The constructor registers this object for
 * alarm, settings, sleep-settings, schedule and timer callbacks. Each handler that does work first
 * calls isContentCaptureEnabled, which looks up and caches the ContentCaptureManager, and then
 * fills exactly one section of a ClockSnapshotProto: bedtime, schedule, timers or alarms. Every
 * path ends in shareData, which stamps the event type and sends the built snapshot through the
 * cached manager. An alarm removal instead reloads the alarm list through ShareDataLoader, which
 * passes the result back to shareCalendarEvents.
 */
package unnamed;

import android.content.Context;
import android.content.LocusId;
import android.net.Uri;
import android.view.contentcapture.ContentCaptureManager;
import android.view.contentcapture.DataShareRequest;

import java.time.Instant;
import java.util.List;

public final class ContentCaptureSharer extends AlarmUpdateListener implements
        AlarmListener, SleepSettingsListener, TimerListener, ScheduleEntryListener {
    /**
     * Every DataShareRequest built by shareData carries this one locus, whichever section the
     * snapshot holds.
     */
    private static final LocusId clockUpdateLocus = new LocusId("clock_update");

    private final Context context;
    /**
     * Filled lazily by isContentCaptureEnabled and reused afterwards. shareData reads it directly,
     * so each sharing path in this class calls isContentCaptureEnabled before building a snapshot.
     */
    private ContentCaptureManager contentCaptureManager;

    /**
     * Registration happens inside the constructor, so callbacks can reach this instance as soon as
     * it is constructed.
     */
    public ContentCaptureSharer(Context context) {
        this.context = context;
        AppController appController = AppController.INSTANCE;
        appController.addAlarmListener(this);
        appController.addSettingsListener(this);
        appController.addSleepSettingsListener(this);
        appController.addScheduleListener(this);
        appController.addTimerListener(this);
    }

    /**
     * Only newBedtime is read; the old settings play no part, and the whole bedtime section is
     * rebuilt from scratch on each call.
     */
    @Override
    public void onSettingsChanged(Bedtime oldBedtime, Bedtime newBedtime) {
        if (!isContentCaptureEnabled()) return;

        // Every write below repeats the same step: when bedtimeBuilder.c is set, k() is called and
        // c is cleared before the message in b is touched. The code keeps this guard in front of
        // each group of writes to b, and every other builder in this class follows the same
        // pattern.
        erm bedtimeBuilder = BedtimeProto.DEFAULT_INSTANCE.n();
        int stateValue = newBedtime.state.number;
        if (bedtimeBuilder.c) {
            bedtimeBuilder.k();
            bedtimeBuilder.c = false;
        }
        BedtimeProto bedtimeProto = (BedtimeProto) bedtimeBuilder.b;
        // Enum numbers are shifted down by two when stored. Number 1 is rejected with an exception
        // that is not caught here, so nothing is shared for that call. Number 2 becomes 0, and a
        // state numbered 4 is stored as 2.
        if (stateValue == 1) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        bedtimeProto.state = stateValue - 2;

        // Hour and minute are copied as given, with no range check, through buildTimeOfDay.
        eur bedtimeTime = buildTimeOfDay(
                newBedtime.bedtimeHour, newBedtime.bedtimeMinute);
        if (bedtimeBuilder.c) {
            bedtimeBuilder.k();
            bedtimeBuilder.c = false;
        }
        BedtimeProto bedtimeProto2 = (BedtimeProto) bedtimeBuilder.b;
        bedtimeProto2.bedtime = bedtimeTime;

        eur wakeupTime = buildTimeOfDay(
                newBedtime.wakeupHour, newBedtime.wakeupMinute);
        if (bedtimeBuilder.c) {
            bedtimeBuilder.k();
            bedtimeBuilder.c = false;
        }
        BedtimeProto bedtimeProto3 = (BedtimeProto) bedtimeBuilder.b;
        bedtimeProto3.wakeup = wakeupTime;

        // Before any day is appended, the list field is replaced with err.t(list) when its c()
        // check is false. Each day's a() value is then added in iteration order, and an empty day
        // set leaves the list empty.
        Iterable bedtimeDays = newBedtime.bedtimeDays.getValues();
        if (bedtimeBuilder.c) {
            bedtimeBuilder.k();
            bedtimeBuilder.c = false;
        }
        BedtimeProto bedtimeProto4 = (BedtimeProto) bedtimeBuilder.b;
        erx bedtimeDaysList = bedtimeProto4.bedtimeDays;
        if (!bedtimeDaysList.c()) {
            bedtimeProto4.bedtimeDays = err.t(bedtimeDaysList);
        }
        for (euq day : (Iterable<euq>) bedtimeDays) {
            bedtimeProto4.bedtimeDays.g(day.a());
        }

        Iterable wakeupDays = newBedtime.wakeupDays.getValues();
        if (bedtimeBuilder.c) {
            bedtimeBuilder.k();
            bedtimeBuilder.c = false;
        }
        BedtimeProto bedtimeProto5 = (BedtimeProto) bedtimeBuilder.b;
        erx wakeupDaysList = bedtimeProto5.wakeupDays;
        if (!wakeupDaysList.c()) {
            bedtimeProto5.wakeupDays = err.t(wakeupDaysList);
        }
        for (euq day : (Iterable<euq>) wakeupDays) {
            bedtimeProto5.wakeupDays.g(day.a());
        }

        // The fade length is produced by eum.c from the minute count. The getClass() call makes a
        // null result fail here with a NullPointerException instead of being stored.
        erb fadeDuration = eum.c(newBedtime.fadeMinutes);
        if (bedtimeBuilder.c) {
            bedtimeBuilder.k();
            bedtimeBuilder.c = false;
        }
        BedtimeProto bedtimeProto6 = (BedtimeProto) bedtimeBuilder.b;
        fadeDuration.getClass();
        bedtimeProto6.fadeDuration = fadeDuration;

        // The finished bedtime message goes into a fresh snapshot, and the snapshot's other
        // sections stay unset.
        erm snapshotBuilder = ClockSnapshotProto.DEFAULT_INSTANCE.n();
        if (snapshotBuilder.c) {
            snapshotBuilder.k();
            snapshotBuilder.c = false;
        }
        ClockSnapshotProto snapshotProto = (ClockSnapshotProto) snapshotBuilder.b;
        BedtimeProto bedtimeResult = (BedtimeProto) bedtimeBuilder.h();
        bedtimeResult.getClass();
        snapshotProto.bedtime = bedtimeResult;

        shareData(snapshotBuilder);
    }

    /**
     * Builds a time-of-day message in a fresh builder. The same guard runs before hour and minute
     * are written, and the value of h() is returned.
     */
    private static eur buildTimeOfDay(int hour, int minute) {
        erm builder = eur.c.n();
        if (builder.c) {
            builder.k();
            builder.c = false;
        }
        eur timeProto = (eur) builder.b;
        timeProto.a = hour;
        timeProto.b = minute;
        return (eur) builder.h();
    }

    /**
     * Reports false instead of throwing. The manager is looked up until a non-null one is cached,
     * and a missing service yields false. Any Throwable from the lookup or from the enabled query
     * is logged and treated as disabled. Every handler calls this first, so the check runs on each
     * update.
     */
    private boolean isContentCaptureEnabled() {
        try {
            if (contentCaptureManager == null) {
                contentCaptureManager = context.getSystemService(ContentCaptureManager.class);
            }
            ContentCaptureManager manager = contentCaptureManager;
            return manager != null && manager.isContentCaptureEnabled();
        } catch (Throwable t) {
            Logger2.error("Failed to obtain ContentCaptureManager", t);
            return false;
        }
    }

    /**
     * The Uri argument is not used. shareAlarms rebuilds the timer section and rereads the sleep
     * sound URI and vibrate setting from AppController.
     */
    @Override
    public void onRingtoneChanged(Uri ringtoneUri) {
        if (!isContentCaptureEnabled()) return;
        shareAlarms(AppController.INSTANCE.getTimers());
    }

    /**
     * Only the post-change list, diff.after.alarms, is shared, and it is resent whole rather than
     * just the changed entries.
     */
    @Override
    public void onAlarmChanged(AlarmSnapshotDiff diff) {
        if (!isContentCaptureEnabled()) return;
        shareCalendarEvents(diff.after.alarms);
    }

    /**
     * Loading alarms triggers no share.
     */
    @Override
    public void onAlarmsLoaded(AlarmSnapshot snapshot) {
    }

    /**
     * The removed id is not used. ShareDataLoader fetches the full alarm list from AppController
     * and hands it to shareCalendarEvents when its work finishes.
     */
    @Override
    public void onAlarmRemoved(int alarmId) {
        if (!isContentCaptureEnabled()) return;
        new ShareDataLoader(this, context).execute();
    }

    /**
     * A reset resends the current timers from AppController.
     */
    @Override
    public void onAlarmsReset() {
        if (!isContentCaptureEnabled()) return;
        shareAlarms(AppController.INSTANCE.getTimers());
    }

    /**
     * Uses the timer list carried in the change after it was applied.
     */
    @Override
    public void onTimerChanged(TimerChange change) {
        if (!isContentCaptureEnabled()) return;
        shareAlarms(change.after.timers);
    }

    /**
     * The entry argument is ignored. The current schedule event is fetched and shared, and
     * shareScheduleEvent then rereads every schedule entry.
     */
    @Override
    public void onScheduleEntryChanged(ScheduleEntry entry) {
        if (!isContentCaptureEnabled()) return;
        shareScheduleEvent(AppController.INSTANCE.getScheduleEvent());
    }

    @Override
    public void onScheduleEventChanged(ScheduleEvent event) {
        if (!isContentCaptureEnabled()) return;
        shareScheduleEvent(event);
    }

    /**
     * The kind comes from the event source number, shifted by two as for the bedtime state. A
     * timestamp is always set, and an instant only when hasInstant() is true. Ranges come from all
     * schedule entries AppController currently holds, not from the event, so the event only
     * decides kind, timestamp and instant.
     */
    private void shareScheduleEvent(ScheduleEvent event) {
        erm scheduleBuilder = ScheduleProto.DEFAULT_INSTANCE.n();
        int sourceValue = event.source.number;
        if (scheduleBuilder.c) {
            scheduleBuilder.k();
            scheduleBuilder.c = false;
        }
        ScheduleProto scheduleProto = (ScheduleProto) scheduleBuilder.b;
        // Source number 1 throws before anything is shared; source number 5 would be stored as
        // kind 3.
        if (sourceValue == 1) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        scheduleProto.kind = sourceValue - 2;

        erb eventTimestamp = eum.b(event.timestamp);
        if (scheduleBuilder.c) {
            scheduleBuilder.k();
            scheduleBuilder.c = false;
        }
        ScheduleProto scheduleProto2 = (ScheduleProto) scheduleBuilder.b;
        eventTimestamp.getClass();
        scheduleProto2.timestamp = eventTimestamp;

        // Without an instant, the field keeps its default value.
        if (event.hasInstant()) {
            etu eventInstant = eup.b(event.instant);
            if (scheduleBuilder.c) {
                scheduleBuilder.k();
                scheduleBuilder.c = false;
            }
            ScheduleProto scheduleProto3 = (ScheduleProto) scheduleBuilder.b;
            eventInstant.getClass();
            scheduleProto3.instant = eventInstant;
        }

        // Each range is completed in its own builder before it is appended. An empty entry list
        // leaves ranges empty, but the schedule is still shared.
        for (ScheduleEntry entry : AppController.INSTANCE.getScheduleEntries()) {
            erm rangeBuilder = ScheduleRangeProto.DEFAULT_INSTANCE.n();

            erb startTimestamp = eum.b(entry.start);
            if (rangeBuilder.c) {
                rangeBuilder.k();
                rangeBuilder.c = false;
            }
            ScheduleRangeProto rangeProto = (ScheduleRangeProto) rangeBuilder.b;
            startTimestamp.getClass();
            rangeProto.start = startTimestamp;

            erb endTimestamp = eum.b(entry.end);
            if (rangeBuilder.c) {
                rangeBuilder.k();
                rangeBuilder.c = false;
            }
            ScheduleRangeProto rangeProto2 = (ScheduleRangeProto) rangeBuilder.b;
            endTimestamp.getClass();
            rangeProto2.end = endTimestamp;

            ScheduleRangeProto rangeProto3 = (ScheduleRangeProto) rangeBuilder.h();
            if (scheduleBuilder.c) {
                scheduleBuilder.k();
                scheduleBuilder.c = false;
            }
            ScheduleProto scheduleProto4 = (ScheduleProto) scheduleBuilder.b;
            rangeProto3.getClass();
            erz<ScheduleRangeProto> ranges = scheduleProto4.ranges;
            // The ranges list is replaced with err.x(ranges) when its c() check is false, before
            // the add.
            if (!ranges.c()) {
                scheduleProto4.ranges = err.x(ranges);
            }
            scheduleProto4.ranges.add(rangeProto3);
        }

        erm snapshotBuilder = ClockSnapshotProto.DEFAULT_INSTANCE.n();
        if (snapshotBuilder.c) {
            snapshotBuilder.k();
            snapshotBuilder.c = false;
        }
        ClockSnapshotProto snapshotProto = (ClockSnapshotProto) snapshotBuilder.b;
        ScheduleProto scheduleResult = (ScheduleProto) scheduleBuilder.h();
        scheduleResult.getClass();
        snapshotProto.schedule = scheduleResult;

        shareData(snapshotBuilder);
    }

    /**
     * Builds the timer section from the given list. The sound URI and vibrate flag are read once
     * before the loop and copied into every timer, so all timers in one snapshot carry the same
     * two values.
     */
    private void shareAlarms(List<Timer> timers) {
        String ringtoneUri = uriToString(AppController.INSTANCE.getSleepSoundUri());
        boolean vibrate = AppController.INSTANCE.isVibrateEnabled();

        erm listBuilder = TimerListProto.DEFAULT_INSTANCE.n();
        for (Timer timer : timers) {
            erm timerBuilder = TimerProto.DEFAULT_INSTANCE.n();
            long id = timer.id;
            if (timerBuilder.c) {
                timerBuilder.k();
                timerBuilder.c = false;
            }
            TimerProto timerProto = (TimerProto) timerBuilder.b;
            timerProto.id = id;

            // Same rule as elsewhere: number 1 throws, and any other number is stored minus two,
            // so 2 becomes 0.
            int stateValue = timer.state.number;
            if (timerBuilder.c) {
                timerBuilder.k();
                timerBuilder.c = false;
            }
            TimerProto timerProto2 = (TimerProto) timerBuilder.b;
            if (stateValue == 1) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            timerProto2.state = stateValue - 2;

            erb startTimestamp = eum.b(timer.startTime);
            if (timerBuilder.c) {
                timerBuilder.k();
                timerBuilder.c = false;
            }
            TimerProto timerProto3 = (TimerProto) timerBuilder.b;
            startTimestamp.getClass();
            timerProto3.startTime = startTimestamp;

            erb endTimestamp = eum.b(timer.getEndTime());
            if (timerBuilder.c) {
                timerBuilder.k();
                timerBuilder.c = false;
            }
            TimerProto timerProto4 = (TimerProto) timerBuilder.b;
            endTimestamp.getClass();
            timerProto4.endTime = endTimestamp;

            // These four assignments have no guard of their own. They write to the message reached
            // just after the previous guard.
            timerProto4.ringtoneUri = ringtoneUri;
            timerProto4.vibrate = vibrate;
            timerProto4.enabled = timer.enabled;

            // A null label leaves the proto's label at its default rather than writing null.
            String label = timer.label;
            if (label != null) {
                timerProto4.label = label;
            }

            // The deadline is filled only when isActive() is true; other timers leave it unset.
            if (timer.isActive()) {
                etu deadlineInstant = eup.b(timer.getDeadline());
                if (timerBuilder.c) {
                    timerBuilder.k();
                    timerBuilder.c = false;
                }
                TimerProto timerProto5 = (TimerProto) timerBuilder.b;
                deadlineInstant.getClass();
                timerProto5.deadline = deadlineInstant;
            }

            // Each finished timer is appended to the list builder. An empty timer list still
            // produces a shared snapshot with an empty timers section.
            if (listBuilder.c) {
                listBuilder.k();
                listBuilder.c = false;
            }
            TimerListProto listProto = (TimerListProto) listBuilder.b;
            TimerProto timerResult = (TimerProto) timerBuilder.h();
            timerResult.getClass();
            erz<TimerProto> timersList = listProto.timers;
            if (!timersList.c()) {
                listProto.timers = err.x(timersList);
            }
            listProto.timers.add(timerResult);
        }

        erm snapshotBuilder = ClockSnapshotProto.DEFAULT_INSTANCE.n();
        if (snapshotBuilder.c) {
            snapshotBuilder.k();
            snapshotBuilder.c = false;
        }
        ClockSnapshotProto snapshotProto = (ClockSnapshotProto) snapshotBuilder.b;
        TimerListProto timerListResult = (TimerListProto) listBuilder.h();
        timerListResult.getClass();
        snapshotProto.timers = timerListResult;

        shareData(snapshotBuilder);
    }

    /**
     * Public because ShareDataLoader calls it with a freshly loaded list. Builds one AlarmProto
     * per alarm, holding its flags, days, optional label and ringtone, plus one AlarmInstanceProto
     * per instance. The result is shared as the alarms section.
     */
    public void shareCalendarEvents(List<Alarm> alarms) {
        erm listBuilder = AlarmListProto.DEFAULT_INSTANCE.n();
        // Computed once per call with argument 0 and stored on every instance as alarmTimestamp,
        // so all instances in one snapshot carry the same value.
        int weekStart = AppController.INSTANCE.getWeekStartOffset(0);

        for (Alarm alarm : alarms) {
            erm alarmBuilder = AlarmProto.DEFAULT_INSTANCE.n();
            long id = alarm.id;
            if (alarmBuilder.c) {
                alarmBuilder.k();
                alarmBuilder.c = false;
            }
            AlarmProto alarmProto = (AlarmProto) alarmBuilder.b;
            alarmProto.id = id;
            alarmProto.enabled = alarm.enabled;
            alarmProto.deleteAfterUse = alarm.deleteAfterUse;
            alarmProto.vibrate = alarm.vibrate;
            alarmProto.wakeup = alarm.wakeup;

            Iterable days = alarm.daysOfWeek.getValues();
            if (alarmBuilder.c) {
                alarmBuilder.k();
                alarmBuilder.c = false;
            }
            AlarmProto alarmProto2 = (AlarmProto) alarmBuilder.b;
            erx daysList = alarmProto2.daysOfWeek;
            if (!daysList.c()) {
                alarmProto2.daysOfWeek = err.t(daysList);
            }
            for (euq day : (Iterable<euq>) days) {
                alarmProto2.daysOfWeek.g(day.a());
            }

            // Label and ringtone are written only when non-null. uriToString sends
            // ClockUtils.emptyUri as the string "silent".
            String label = alarm.label;
            if (label != null) {
                if (alarmBuilder.c) {
                    alarmBuilder.k();
                    alarmBuilder.c = false;
                }
                ((AlarmProto) alarmBuilder.b).label = label;
            }

            String ringtoneUri = uriToString(alarm.getRingtoneUri());
            if (ringtoneUri != null) {
                if (alarmBuilder.c) {
                    alarmBuilder.k();
                    alarmBuilder.c = false;
                }
                ((AlarmProto) alarmBuilder.b).ringtone = ringtoneUri;
            }

            for (AlarmInstance instance : alarm.instances) {
                erm instanceBuilder
                        = AlarmInstanceProto.DEFAULT_INSTANCE.n();
                long instanceId = instance.id;
                if (instanceBuilder.c) {
                    instanceBuilder.k();
                    instanceBuilder.c = false;
                }
                AlarmInstanceProto instanceProto = (AlarmInstanceProto) instanceBuilder.b;
                instanceProto.id = instanceId;

                int stateValue = instance.state.number;
                if (instanceBuilder.c) {
                    instanceBuilder.k();
                    instanceBuilder.c = false;
                }
                AlarmInstanceProto instanceProto2 = (AlarmInstanceProto) instanceBuilder.b;
                // Number 1 throws out of this method, and nothing is shared for that call; number
                // 3 becomes state 1.
                if (stateValue == 1) {
                    throw new IllegalArgumentException(
                            "Can't get the number of an unknown enum value.");
                }
                instanceProto2.state = stateValue - 2;

                // The instance time is converted to an Instant and split into epoch seconds and
                // nanoseconds. For example, 1.5 s after the epoch becomes seconds 1 and nanos
                // 500000000.
                Instant instantValue = instance.getTime().toInstant();
                etu instantProto = eup.c(
                        instantValue.getEpochSecond(), instantValue.getNano());
                if (instanceBuilder.c) {
                    instanceBuilder.k();
                    instanceBuilder.c = false;
                }
                AlarmInstanceProto instanceProto3 = (AlarmInstanceProto) instanceBuilder.b;
                instantProto.getClass();
                instanceProto3.time = instantProto;

                erb weekStartTimestamp = eum.b(weekStart);
                if (instanceBuilder.c) {
                    instanceBuilder.k();
                    instanceBuilder.c = false;
                }
                AlarmInstanceProto instanceProto4 = (AlarmInstanceProto) instanceBuilder.b;
                weekStartTimestamp.getClass();
                instanceProto4.alarmTimestamp = weekStartTimestamp;

                // Each finished instance is appended to its alarm's instances list. An alarm with
                // no instances leaves that list empty.
                if (alarmBuilder.c) {
                    alarmBuilder.k();
                    alarmBuilder.c = false;
                }
                AlarmProto alarmProto3 = (AlarmProto) alarmBuilder.b;
                AlarmInstanceProto instanceResult = (AlarmInstanceProto) instanceBuilder.h();
                instanceResult.getClass();
                erz<AlarmInstanceProto> instancesList = alarmProto3.instances;
                if (!instancesList.c()) {
                    alarmProto3.instances = err.x(instancesList);
                }
                alarmProto3.instances.add(instanceResult);
            }

            if (listBuilder.c) {
                listBuilder.k();
                listBuilder.c = false;
            }
            AlarmListProto listProto = (AlarmListProto) listBuilder.b;
            AlarmProto alarmResult = (AlarmProto) alarmBuilder.h();
            alarmResult.getClass();
            erz<AlarmProto> alarmsList = listProto.alarms;
            if (!alarmsList.c()) {
                listProto.alarms = err.x(alarmsList);
            }
            listProto.alarms.add(alarmResult);
        }

        erm snapshotBuilder = ClockSnapshotProto.DEFAULT_INSTANCE.n();
        if (snapshotBuilder.c) {
            snapshotBuilder.k();
            snapshotBuilder.c = false;
        }
        ClockSnapshotProto snapshotProto = (ClockSnapshotProto) snapshotBuilder.b;
        AlarmListProto alarmListResult = (AlarmListProto) listBuilder.h();
        alarmListResult.getClass();
        snapshotProto.alarms = alarmListResult;

        shareData(snapshotBuilder);
    }

    /**
     * Maps ClockUtils.emptyUri to the literal "silent", null to null, and any other URI to its
     * toString form. The emptyUri comparison runs first, so it wins over the toString case.
     */
    private static String uriToString(Uri uri) {
        return ClockUtils.emptyUri.equals(uri) ? "silent" : uri != null ? uri.toString() : null;
    }

    /**
     * Final step of every share. It sets eventType to 1 on the snapshot, builds it, and sends a
     * DataShareRequest with the binary MIME type on ClockUtils.executor. A ShareResultCallback
     * holding the built snapshot receives the result.
     */
    private void shareData(erm builder) {
        if (builder.c) {
            builder.k();
            builder.c = false;
        }

        ClockSnapshotProto clockSnapshotProto = (ClockSnapshotProto) builder.b;
        clockSnapshotProto.eventType = 1;
        // The snapshot is built before the try, so a failure here propagates to the caller.
        // Failures while creating or submitting the request are logged and dropped.
        ClockSnapshotProto clockSnapshotProto2 = (ClockSnapshotProto) builder.h();
        try {
            DataShareRequest request = new DataShareRequest(
                    clockUpdateLocus, "application/x-binary");
            contentCaptureManager.shareData(request, ClockUtils.executor,
                    new ShareResultCallback(clockSnapshotProto2));
        } catch (Throwable t) {
            Logger2.error("Failed to update content capture", t);
        }
    }
}
