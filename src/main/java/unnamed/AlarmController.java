/*
 * Keeps alarm templates and their scheduled instances in a lazily loaded, id-sorted cache read
 * from SQLite, and applies every change to both the database and that cache on the main thread.
 * Mutating methods share one batching rule: each captures an AlarmList before changing anything
 * and, only when the caller passed no list, ends with updateNotificationsAndSchedule, which
 * compares that snapshot with the current state. That refresh deletes finished instances, checks
 * invariants, programs AlarmManager, rebuilds notifications, tracks sunrise timing and the battery
 * receiver, and hands a newly firing or sunrising instance to AlarmService. Alarm and
 * AlarmInstance values are rebuilt rather than mutated, so replaceAlarm must store each result.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.ArraySet;

import androidx.core.app.NotificationCompat;

import com.android.deskclock.R;

import com.android.deskclock.DeskClock;
import com.android.deskclock.ScreensaverActivity;
import com.android.deskclock.alarms.gastown.ui.GastownAlarmActivity;
import com.android.deskclock.alarms.AlarmReceiver;
import com.android.deskclock.alarms.AlarmService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Settings changes arrive through onSettingsChanged, and any observed change arrives through
 * onChanged, which hands all rescheduling to rescheduleAll.
 */
public final class AlarmController extends AlarmManagerBase implements SettingsListener, Observer {

    /**
     * Created lazily on the main looper by getHandler; work posted to it runs after the current
     * call returns, so listeners and PendingResult.finish see a completed update.
     */
    private Handler handler;

    /**
     * Non-null only between its registration in updateNotificationsAndSchedule, when a soonest
     * instance first appears, and its unregistration when none remains; the null checks there keep
     * it from being registered twice.
     */
    public BroadcastReceiver batteryReceiver;
    /**
     * Null until the first getAlarms call loads it; afterwards it is the single in-memory list
     * that addAlarm, deleteAlarm and replaceAlarm change in place and then re-sort by
     * Alarm.ID_ORDER.
     */
    private List<Alarm> alarmCache;

    public final Context context;
    private final AlarmManager alarmManager;

    /**
     * Copy-on-write lists let a listener be added while an iteration over the earlier contents is
     * still running, because each iteration works on the array that existed when it began.
     */
    public final List<AlarmInstanceListener> alarmListeners = new CopyOnWriteArrayList<>();
    public final List<AlarmInstanceListener> stateListeners = new CopyOnWriteArrayList<>();

    /** Pending broadcast results, keyed by alarm instance id. */
    public final Map<Long, BroadcastReceiver.PendingResult> pendingResults =
            Collections.synchronizedMap(new ArrayMap<>());

    public final Map<Long, Weekdays> ringtoneStates = new ArrayMap<>();

    /**
     * Elapsed-realtime start of the current sunrise timing, set when the battery receiver is
     * registered; 0 means no timing is running, and every path that logs the timing resets it to 0
     * so it is logged at most once.
     */
    private long batteryReceiverStartMillis;

    /**
     * Only stores the context and looks up AlarmManager; no database access happens until the
     * first getAlarms call.
     */
    public AlarmController(AppComponents appComponents, Context context) {
        super(appComponents);

        this.context = context;
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Inserts the template, adds an instance only for an enabled alarm and appends the result to
     * the cache. With cachedAlarmList null this is the top-level call and it refreshes schedules
     * and notifications itself; a caller batching several changes passes its own list and must run
     * the refresh later.
     */
    public final Alarm addAlarm(UUID externalUuid, int hour, int minute, Weekdays daysOfWeek,
            String label, boolean vibrate, Uri ringtone, String workflowName, String workflowData,
            boolean enabled, boolean wakeup, boolean deleteAfterUse, AlarmList cachedAlarmList) {
        ThreadUtils.assertNotMainThread();

        // Hold onto the alarm list for batch update operations.
        AlarmList alarmList = cachedAlarmList == null ? getAlarmState() : cachedAlarmList;
        Alarm alarm;
        try {
            // Use the specified ringtone or fall back to the default one.
            final Uri alarmRingtone =
                    ringtone != null ? ringtone : getDefaultAlarmRingtoneUri();

            // -1 is passed as the id here; the alarm kept afterwards, in the cache and as the
            // return value, is the one insertAlarm returns.
            final Alarm molded = new Alarm(-1L, externalUuid, enabled, hour, minute,
                    daysOfWeek, vibrate, alarmRingtone, label, workflowName, workflowData, wakeup,
                    deleteAfterUse, Alarm.EMPTY_INSTANCES);
            alarm = AlarmDatabase.insertAlarm(context, molded);
            // A disabled alarm is stored without instances, so nothing is scheduled for it until a
            // later updateAlarm enables it.
            if (alarm.enabled) {
                alarm = createAlarmInstance(alarm, TimeZoneTracker.newCalendar());
            }

            // getAlarms returns the cache itself, so this add lands in shared state and the sort
            // restores id order.
            List<Alarm> alarmList1 = getAlarms();
            alarmList1.add(alarm);
            Collections.sort(alarmList1, Alarm.ID_ORDER);
        } catch (Throwable e) {
            // On failure the refresh is called with hasChanges false, which returns immediately,
            // so nothing is rescheduled before the error is rethrown; cqc.a() is still invoked
            // just as on success.
            if (cachedAlarmList == null) {
                updateNotificationsAndSchedule(null, alarmList, false);
                cqc.a().a(cps.a("Adding Alarm"));
            }
            throw e;
        }
        if (cachedAlarmList == null) {
            updateNotificationsAndSchedule(null, alarmList, true);
            cqc.a().a(cps.a("Adding Alarm"));
        }
        return alarm;
    }

    final void addListener(final AlarmInstanceListener listener) {
        alarmListeners.add(listener);
    }

    @Override
    public final void onSettingsChanged(final Bedtime oldBedtime, final Bedtime newBedtime) {
        // Only a switch from disabled to enabled starts BedtimeWakeupRunnable on a background
        // thread; disabling, or an edit while already enabled, does nothing here.
        if (!oldBedtime.enabled && newBedtime.enabled) {
            AlarmThread.execute(new BedtimeWakeupRunnable(this, newBedtime));
        }
    }

    /**
     * Builds the instance for calendar from the alarm's own rules and stores it, unless a
     * non-dismissed instance already exists at the same alarm time, in which case the alarm comes
     * back unchanged and nothing is written. The cache is not touched; callers either add the
     * result themselves or pass it to replaceAlarm.
     */
    public final Alarm createAlarmInstance(Alarm alarm, Calendar calendar) {
        ThreadUtils.assertNotMainThread();

        // The connected dock is looked up only while docked; otherwise null goes to createInstance
        // and is logged as the text null through String.valueOf.
        final DockConfig dockConfig =
                isDocked()
                        ? AlarmDatabase.getConnectedDock(context, isAlarmOrScreensaverShowing())
                        : null;
        String dockString = String.valueOf(dockConfig);
        Logger2.info(
                new StringBuilder(dockString.length() + 16)
                        .append("Connected Dock: ")
                        .append(dockString)
                        .toString());

        final AlarmInstance newAlarm = alarm.createInstance(calendar, dockConfig);
        // Dismissed instances are ignored in this check. Example: a dismissed instance at 7:00
        // does not block a new 7:00 instance, while any other instance at 7:00 does.
        for (AlarmInstance instance : alarm.instances) {
            // The alarm already has an instance with the same time as the new one.
            if (instance.toCalendar().equals(newAlarm.toCalendar()) && !instance.isDismissed()) {
                Logger2.info(
                        "Attempted to create new alarm instance but found existing instance: %s",
                        instance);
                return alarm;
            }
        }
        final AlarmInstance instance = AlarmDatabase.insertInstance(context, newAlarm);
        Logger2.info("Created new alarm instance: %s", instance);

        return alarm.addInstance(instance);
    }

    /**
     * True when GastownAlarmActivity is exempt in the activity tracker, when the tracker's started flag
     * is set, or when ScreensaverActivity is exempt; createAlarmInstance passes it to the dock
     * lookup.
     */
    public final boolean isAlarmOrScreensaverShowing() {
        ActivityTracker lifecycleState = getActivityTracker();
        final boolean alarmIntentsHandled = lifecycleState.isExempt(GastownAlarmActivity.class);
        boolean isScreensaver = lifecycleState.isStarted
                || lifecycleState.isExempt(ScreensaverActivity.class);
        return alarmIntentsHandled || isScreensaver;
    }

    /** @return the alarm corresponding to the {@code id} or {@code null} if none exists */
    final Alarm getAlarmById(long alarmId) {
        ThreadUtils.assertNotMainThread();

        // A linear scan of the cache that returns the first id match or null;
        // setAlarmInstanceStateWithSnooze returns its result so callers get the entry that
        // replaceAlarm stored.
        for (Alarm alarm : getAlarms()) {
            if (alarm.id == alarmId) {
                return alarm;
            }
        }
        return null;
    }

    /**
     * A read-only view over the cache itself: later additions, removals and replacements show
     * through it, and writes through it throw UnsupportedOperationException.
     */
    final List<Alarm> getAlarmsSnapshot() {
        ThreadUtils.assertNotMainThread();

        return Collections.unmodifiableList(getAlarms());
    }

    private Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /**
     * Loads the cache on first use from two tables: every instance row is read first, then each
     * template row collects the instances whose alarmId matches its _id. Later calls return the
     * same mutable list, so code that changes it must keep it sorted.
     */
    public final List<Alarm> getAlarms() {
        ThreadUtils.assertNotMainThread();

        if (alarmCache == null) {
            // The newer alarm model reads the alarms as they are before this controller's first
            // change, so that its listeners are told what each change does.
            if (DataModel.INSTANCE.component != null) {
                ((AlarmModel) DataModel.INSTANCE.component.alarmModel).getAlarms2();
            }
            // Alarms without a stored ringtone use the default alarm ringtone.
            final Uri defaultRingtone = getDefaultAlarmRingtoneUri();

            final Context context = this.context;

            // Read the instances from the database.
            final List<AlarmInstance> rawInstances;
            // The order of this projection fixes the column indexes read below; adding or
            // reordering a column means changing every getX index that follows.
            final Cursor instanceCursor =
                    AlarmDatabase.getDatabase(context)
                            .query(
                                    "alarm_instances",
                                    new String[] {"alarm_id", "_id", "alarm_state", "year",
                                            "month", "day", "hour", "minutes", "vibrate",
                                            "ringtone", "label", "wakeup"},
                                    null,
                                    null,
                                    null,
                                    null,
                                    null);
            if (instanceCursor != null) {
                try {
                    rawInstances = new ArrayList<>(instanceCursor.getCount());
                    instanceCursor.moveToFirst();
                    while (!instanceCursor.isAfterLast()) {
                        // The state column holds an enum ordinal, so values()[n] recovers it and a
                        // number outside the enum throws ArrayIndexOutOfBoundsException. Boolean
                        // columns count as true only when they hold exactly 1, and null is
                        // readUri's fallback for instances, whereas templates pass the default
                        // ringtone.
                        rawInstances.add(new AlarmInstance(instanceCursor.getLong(0),
                                instanceCursor.getLong(1),
                                AlarmState.values()[instanceCursor.getInt(2)],
                                instanceCursor.getInt(3), instanceCursor.getInt(4),
                                instanceCursor.getInt(5), instanceCursor.getInt(6),
                                instanceCursor.getInt(7), instanceCursor.getInt(8) == 1,
                                AlarmDatabase.getUriColumn(instanceCursor, 9, null),
                                instanceCursor.getString(10), instanceCursor.getInt(11) == 1));
                        instanceCursor.moveToNext();
                    }
                } catch (Throwable e) {
                    try {
                        instanceCursor.close();
                    } catch (Throwable closeError) {
                        e.addSuppressed(closeError);
                    }
                    throw e;
                }
                // Closed on the normal path as well; a null cursor leaves the instance list as
                // Alarm.EMPTY_INSTANCES, so every template then gets an empty list.
                instanceCursor.close();
            } else {
                rawInstances = Alarm.EMPTY_INSTANCES;
            }

            // Read the alarm templates and attach their instances.
            final List<Alarm> rawAlarms;
            final SQLiteDatabase db = AlarmDatabase.getDatabase(context);
            final String[] columns = {"_id", "external_uuid", "enabled", "hour", "minutes",
                    "daysofweek", "vibrate", "ringtone", "label", "workflow_label",
                    "workflow_data", "wakeup", "delete_after_use"};
            try {
                final Cursor cursor =
                        db.query(
                                "alarm_templates",
                                columns,
                                null,
                                null,
                                null,
                                null,
                                null);
                if (cursor != null) {
                    try {
                        rawAlarms = new ArrayList<>(cursor.getCount());
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            final long alarmId = cursor.getLong(0);

                            // Every template scans all instances, so loading costs templates times
                            // instances comparisons, for example 10 templates and 30 instances
                            // give 300; instances whose alarmId matches no template are read but
                            // attached to nothing.
                            List<AlarmInstance> instances = new ArrayList<>(2);
                            for (AlarmInstance instance : rawInstances) {
                                if (instance.alarmId == alarmId) {
                                    instances.add(instance);
                                }
                            }

                            // defaultRingtone is readUri's fallback here, unlike the null used for
                            // instances, and the stored UUID text goes through
                            // ThreadUtils.parseUuid.
                            rawAlarms.add(new Alarm(alarmId,
                                    ClockUtils.parseUuid(cursor.getString(1)),
                                    cursor.getInt(2) == 1, cursor.getInt(3), cursor.getInt(4),
                                    Weekdays.fromBits(cursor.getInt(5)), cursor.getInt(6) == 1,
                                    AlarmDatabase.getUriColumn(cursor, 7, defaultRingtone),
                                    cursor.getString(8), cursor.getString(9),
                                    cursor.getString(10), cursor.getInt(11) == 1,
                                    cursor.getInt(12) == 1, instances));
                            cursor.moveToNext();
                        }
                    } catch (Throwable e) {
                        try {
                            cursor.close();
                        } catch (Throwable closeError) {
                            e.addSuppressed(closeError);
                        }
                        throw e;
                    }
                    cursor.close();
                } else {
                    rawAlarms = new ArrayList<>();
                }
            } finally {
                // endTransaction runs whether the template query succeeded or threw.
                AlarmDatabase.endTransaction();
            }

            // The cache is assigned before sorting, but both names refer to the same list, so the
            // sort orders the cached list.
            alarmCache = rawAlarms;
            Collections.sort(rawAlarms, Alarm.ID_ORDER);
        }
        return alarmCache;
    }

    /**
     * Fetches the entire list of alarm templates and their instances.
     */
    public final AlarmList getAlarmState() {
        // Wraps the cache in a new AlarmList; batching methods take this before a change so
        // updateNotificationsAndSchedule can later compare it with one taken afterwards.
        ThreadUtils.assertNotMainThread();

        return new AlarmList(getAlarms());
    }

    /**
     * @return the number of minutes to snooze, capped at 720 when a positive value is given
     */
    final int getSnoozeMinutes(final int actionButtonClicked) {
        // A positive argument is an explicit duration capped at 720 minutes; zero or a negative
        // value falls back to the settings value. Example: 15 gives 15, 1000 gives 720, and 0 or
        // -5 give the configured snooze length.
        final int snoozeMinutes = getSnoozeSetting();
        return (actionButtonClicked > 0) ? Math.min(720, actionButtonClicked) : snoozeMinutes;
    }

    final Alarm getWakeupAlarm() {
        ThreadUtils.assertNotMainThread();

        // Returns the first wakeup alarm in id order; updateNotificationsAndSchedule throws when
        // more than one exists, so after a successful refresh the first is also the only one.
        for (Alarm alarm : getAlarms()) {
            if (alarm.wakeup) {
                return alarm;
            }
        }
        return null;
    }

    /**
     * Moves every instance reporting isSunrise to HIGH_NOTIFICATION, logging HALT_SUNRISE with
     * dismissedFrom for each one. The shared alarmList is passed down so the per-instance changes
     * are not refreshed one by one; a single refresh runs after the loop, or a no-op one on
     * failure.
     */
    final void fireWakeupAlarm(String dismissedFrom, TimingMetric timer) {
        ThreadUtils.assertNotMainThread();

        // Hold onto the alarm list for batch update operations.
        AlarmList alarmList = getAlarmState();
        try {
            for (Alarm alarm : alarmList.alarms) {
                for (AlarmInstance instance : alarm.instances) {
                    if (instance.isSunrise()) {
                        AlarmUtils.logAlarmEvent(UserAction.HALT_SUNRISE, dismissedFrom);
                        // The sunrise timing is logged with the caller's metric only while one is
                        // running, then reset, so a second sunrise instance in the same loop logs
                        // the event but not the timing.
                        long startMillis = batteryReceiverStartMillis;
                        if (startMillis > 0L) {
                            AlarmUtils.logTiming(startMillis, EventCategory.SUNRISE, timer);
                            batteryReceiverStartMillis = 0L;
                        }
                        // The changed alarm goes back into the cache, while the inner loop keeps
                        // iterating the instances of the alarm it started with.
                        alarm =
                                setAlarmInstanceState(
                                        alarm, instance, AlarmState.HIGH_NOTIFICATION, alarmList);
                        replaceAlarm(alarm);
                    }
                }
            }
        } catch (Throwable e) {
            updateNotificationsAndSchedule(null, alarmList, false);
            throw e;
        }
        updateNotificationsAndSchedule(null, alarmList, true);
    }

    /**
     * Every observed change triggers a full reschedule through rescheduleAll and AlarmRefreshTask
     * rather than any targeted update.
     */
    @Override
    public final void onChanged() {
        rescheduleAll();
    }

    /**
     * Central refresh after a batch of changes: oldAlarmList is the snapshot taken before the
     * batch, and the new state is read from the cache. It runs in a fixed order, cleanup and
     * invariant checks before any scheduling, then the alarm clock, the exact update broadcast,
     * notifications, sunrise bookkeeping, listeners and finally the firing handoff. The
     * PendingResult, if any, is finished here only when neither handoff took it.
     */
    public final void updateNotificationsAndSchedule(final BroadcastReceiver.PendingResult result,
            final AlarmList oldAlarmList, final boolean hasChanges) {
        ThreadUtils.assertNotMainThread();
        // Abort processing if the caller detected no changes in state.
        if (!hasChanges) {
            return;
        }

        final AlarmList newAlarmList = getAlarmState();
        ThreadUtils.assertNotMainThread();

        // Delete-after-use alarms whose instances all report isDismissed or isPredismissed are
        // deleted outright, and an alarm with no instances is kept. Example: dismissed plus
        // predismissed deletes the alarm, while dismissed plus firing keeps it and drops only the
        // dismissed instance.
        for (Alarm alarm : newAlarmList.alarms) {
            // Delete a delete-after-use alarm once all of its instances are done.
            if (alarm.deleteAfterUse && !alarm.instances.isEmpty()) {
                boolean allInstancesDone = true;
                for (AlarmInstance instance : alarm.instances) {
                    if (!instance.isDismissed() && !instance.isPredismissed()) {
                        allInstancesDone = false;
                        break;
                    }
                }
                if (allInstancesDone) {
                    // The current list is passed so deleteAlarm does not start a nested refresh;
                    // continue skips replaceAlarm because the alarm has already left the cache.
                    deleteAlarm(alarm, newAlarmList);
                    continue;
                }
            }
            // Remove dismissed instances.
            for (AlarmInstance instance : alarm.instances) {
                if (instance.isDismissed()) {
                    // Only the database row and the returned copy change here; replaceAlarm below
                    // puts the copy into the cache.
                    alarm = deleteAlarmInstance(alarm, instance);
                }
            }
            replaceAlarm(alarm);
        }

        // Each non-null external UUID may appear once, and a repeat throws IllegalStateException
        // after the cleanup above has already been applied; null UUIDs are never compared.
        final Set<UUID> externalUuids = new ArraySet<>();
        for (Alarm alarm : newAlarmList.alarms) {
            final UUID externalUuid = alarm.externalUuid;
            if (externalUuid != null && !externalUuids.add(externalUuid)) {
                final String uuidString = String.valueOf(externalUuid);
                throw new IllegalStateException(
                        new StringBuilder(uuidString.length() + 31)
                                .append("Duplicate external uuid found: ")
                                .append(uuidString)
                                .toString());
            }
        }

        // A wakeup alarm must repeat and must not be delete-after-use, and at most one may exist;
        // two wakeup alarms pass the loop and then throw with the message Detected 2 wakeup
        // alarms.
        int wakeupCount = 0;
        for (Alarm alarm : newAlarmList.alarms) {
            if (alarm.wakeup) {
                wakeupCount++;
                if (!alarm.isRepeating()) {
                    throw new IllegalStateException("Wakeup alarm must repeat");
                }
                if (alarm.deleteAfterUse) {
                    throw new IllegalStateException("Wakeup alarm cannot be implicitly deleted");
                }
            }
        }
        if (wakeupCount > 1) {
            throw new IllegalStateException(
                    new StringBuilder(34)
                            .append("Detected ")
                            .append(wakeupCount)
                            .append(" wakeup alarms")
                            .toString());
        }

        // endTransaction is called once all checks have passed and before AlarmManager or
        // notifications are touched.
        AlarmDatabase.endTransaction();
        ThreadUtils.assertNotMainThread();
        ThreadUtils.assertNotMainThread();

        // Set the system alarm clock to the next upcoming instance.
        final AlarmInstance nextInstance = newAlarmList.getNextInstance();
        ThreadUtils.assertNotMainThread();
        // The next instance's alarm time drives the system alarm clock; when there is none the
        // intent is still built so the matching PendingIntent can be found and cancelled.
        final Calendar nextInstanceTime = (nextInstance == null) ? null : nextInstance.toCalendar();
        final Intent updateIntent =
                AlarmReceiver.createUpdateAlarmInstancesIntent(context, nextInstanceTime);
        // FLAG_NO_CREATE yields null when no such PendingIntent exists, leaving nothing to cancel;
        // request code 1 keeps this broadcast apart from the request code 0 broadcast used for
        // state updates below.
        if (nextInstanceTime == null) {
            // No upcoming instance. Remove any existing alarm clock.
            final PendingIntent pending =
                    PendingIntent.getBroadcast(
                            context,
                            1,
                            updateIntent,
                            PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
            Logger2.info("Removing AlarmClockInfo");
            if (pending != null) {
                alarmManager.cancel(pending);
                pending.cancel();
            }
        } else {
            final long alarmInstanceId = nextInstance.id;
            final String used =
                    "Setting upcoming AlarmClockInfo for instance: " + alarmInstanceId;
            Logger2.info(new StringBuilder(used.length()).append(used).toString());

            // The pending intent that updates the alarm instances when the alarm clock goes off.
            final PendingIntent updatePendingIntent =
                    PendingIntent.getBroadcast(
                            context,
                            1,
                            updateIntent,
                            PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // The pending intent that shows the alarm in DeskClock.
            final Intent viewAlarmIntent =
                    new Intent(context, DeskClock.class)
                            .putExtra("com.android.deskclock.extra.EXPANDED_ALARM_ID",
                                    nextInstance.alarmId)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The alarm id, cast to int, is the request code, so each alarm gets its own show
            // intent, and FLAG_UPDATE_CURRENT refreshes the expanded-alarm extra on it.
            final PendingIntent showAlarmIntent =
                    PendingIntent.getActivity(
                            context, (int) nextInstance.alarmId, viewAlarmIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            final AlarmManager.AlarmClockInfo info =
                    new AlarmManager.AlarmClockInfo(
                            nextInstanceTime.getTimeInMillis(), showAlarmIntent);
            // setAlarmClock exposes the time to the system as the next alarm clock and delivers
            // updatePendingIntent at that time; a later call with the same PendingIntent replaces
            // the earlier alarm.
            alarmManager.setAlarmClock(info, updatePendingIntent);
        }

        // Schedule a broadcast for the earliest upcoming instance state transition.
        final Calendar nextAlarmTime = nextInstance == null ? null : nextInstance.toCalendar();
        // now, the auto-silence minutes, the dock state and the bedtime sunrise flag are read
        // once, so every instance below is judged against the same values.
        final Calendar now = TimeZoneTracker.newCalendar();
        final int autoSilenceMinutes = getAutoSilenceMinutes();
        final boolean isDocked = isDocked();
        final boolean sunriseEnabled = getSleepController().getSettings().sunrise;
        Calendar minScheduledUpdate = null;
        for (AlarmInstance instance : newAlarmList.instances) {
            // An instance gets a sunrise phase whenever the device is docked, or when it is a
            // wakeup instance and bedtime sunrise is enabled.
            final boolean shouldSunrise = isDocked || (instance.wakeup && sunriseEnabled);

            Calendar scheduledTime;
            final AlarmState alarmState = instance.state;
            // Cases are the ordinals of AlarmState.
            switch (alarmState.ordinal()) {
                case 0:
                    scheduledTime = instance.getTwoHoursBefore();
                    break;
                case 1:
                    scheduledTime = instance.getHalfHourBefore();
                    break;
                case 2:
                case 3:
                    // The sunrise time is used only while it is still ahead; once now has reached
                    // it, the alarm time is next. Example: with sunrise at 6:30 and the alarm at
                    // 7:00, now 6:00 gives 6:30 and now 6:45 gives 7:00.
                    if (shouldSunrise) {
                        scheduledTime = instance.getQuarterHourBefore();
                        if (!now.before(scheduledTime)) {
                            scheduledTime = instance.toCalendar();
                        }
                    } else {
                        scheduledTime = instance.toCalendar();
                    }
                    break;
                case 4:
                case 8:
                case 9:
                    scheduledTime = instance.toCalendar();
                    break;
                case 5:
                    // A non-positive auto-silence setting means no timeout, so an instance at
                    // ordinal 5 schedules nothing.
                    if (autoSilenceMinutes <= 0) {
                        scheduledTime = null;
                    } else {
                        scheduledTime = instance.getMinutesAfter(autoSilenceMinutes);
                    }
                    break;
                case 6:
                    scheduledTime = instance.getTwelveHoursLater();
                    break;
                case 7:
                    scheduledTime = null;
                    break;
                // An ordinal outside 0 to 9 throws, so adding an AlarmState constant requires a
                // matching case here.
                default:
                    String stateString = String.valueOf(alarmState);
                    throw new IllegalArgumentException(
                            new StringBuilder(stateString.length() + 33)
                                    .append("Unexpected alarm instance state: ")
                                    .append(stateString)
                                    .toString());
            }

            // Keep the earliest of the known minimum or the next instance state transition time.
            if (minScheduledUpdate == null
                    || (scheduledTime != null
                    && scheduledTime.compareTo(minScheduledUpdate) < 0)) {
                // A null minimum is always overwritten, even by another null, so nulls drop out
                // and the earliest non-null time wins. Example: null, then 8:00, then 7:50 ends at
                // 7:50.
                minScheduledUpdate = scheduledTime;
            }
        }
        // The alarm clock already covers a transition at the next alarm time.
        if (true == Objects.equals(nextAlarmTime, minScheduledUpdate)) {
            minScheduledUpdate = null;
        }
        final Calendar scheduledUpdateTime = minScheduledUpdate;

        ThreadUtils.assertNotMainThread();
        final Intent updateIntent1 =
                AlarmReceiver.createUpdateAlarmInstancesIntent(context, scheduledUpdateTime);
        // Request code 0 identifies the state-update broadcast; the same lookup-and-cancel pattern
        // as for the alarm clock removes it when nothing is pending.
        if (scheduledUpdateTime == null) {
            // No scheduled transitions. Remove any scheduled updates.
            final PendingIntent pendingUpdateIntent =
                    PendingIntent.getBroadcast(
                            context,
                            0,
                            updateIntent1,
                            PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
            if (pendingUpdateIntent != null) {
                alarmManager.cancel(pendingUpdateIntent);
                pendingUpdateIntent.cancel();
            }
        } else {
            final long scheduledUpdateTimeMillis = scheduledUpdateTime.getTimeInMillis();
            final PendingIntent pendingUpdateIntent =
                    PendingIntent.getBroadcast(
                            context,
                            0,
                            updateIntent1,
                            PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // RTC_WAKEUP with setExactAndAllowWhileIdle fires at the wall-clock time even while
            // the device is idle; since the PendingIntent is the same on every refresh, each call
            // moves the one pending update instead of adding another.
            alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP, scheduledUpdateTimeMillis, pendingUpdateIntent);
        }

        // Update the notifications on the device if the alarm data has changed.
        if (!oldAlarmList.equals(newAlarmList)) {
            // Notifications are rebuilt only when the two lists differ by AlarmList.equals, and
            // the same check gates the sunrise bookkeeping and the listener post below.
            updateNotifications(oldAlarmList, newAlarmList);

            ThreadUtils.assertNotMainThread();
            final AlarmInstance oldSoonest = oldAlarmList.getSoonestInstance();
            final AlarmInstance newSoonest = newAlarmList.getSoonestInstance();
            // Stop the sunrise timing once the sunrising instance moved on.
            if (oldSoonest != null && batteryReceiverStartMillis > 0L) {
                // The instance that was soonest before is looked up by id in the new list; null
                // means it no longer exists.
                final AlarmInstance latest = newAlarmList.findInstance(oldSoonest.id);
                final AlarmState latestState = (latest == null) ? null : latest.state;

                // A missing or predismissed instance and a firing one both end the sunrise timing
                // with their own metric and stop the dock; HIGH_NOTIFICATION stops the dock but
                // leaves the timing running for fireWakeupAlarm.
                if (latestState == null || latestState == AlarmState.PREDISMISSED) {
                    AlarmUtils.logAlarmEvent(UserAction.HALT_SUNRISE, "Predismissing Alarm");
                    AlarmUtils.logTiming(batteryReceiverStartMillis, EventCategory.SUNRISE,
                            TimingMetric.SUNRISE_HALTED_BY_PREDISMISSING_ALARM);
                    batteryReceiverStartMillis = 0L;
                    AlarmDatabase.stopDock(context);
                } else if (latestState == AlarmState.FIRING) {
                    AlarmUtils.logAlarmEvent(UserAction.HALT_SUNRISE, "Firing Alarm");
                    AlarmUtils.logTiming(batteryReceiverStartMillis, EventCategory.SUNRISE,
                            TimingMetric.SUNRISE_HALTED_BY_FIRING_ALARM);
                    batteryReceiverStartMillis = 0L;
                    AlarmDatabase.stopDock(context);
                } else if (latestState == AlarmState.HIGH_NOTIFICATION) {
                    AlarmDatabase.stopDock(context);
                }
            }
            // Register a battery receiver while a sunrising alarm instance exists.
            if (oldSoonest == null && newSoonest != null && batteryReceiver == null) {
                // The receiver is registered only when a soonest instance appears and is not a
                // wakeup instance under bedtime sunrise; registering for ACTION_BATTERY_CHANGED
                // also delivers the current sticky battery state right away.
                if (!newSoonest.wakeup || !getSleepController().getSettings().sunrise) {
                    batteryReceiver = new PowerDisconnectReceiver(this);
                    context.registerReceiver(batteryReceiver,
                            new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                    batteryReceiverStartMillis = SystemClock.elapsedRealtime();
                }
            } else if (oldSoonest != null && newSoonest == null) {
                // Unregistration happens only when the soonest instance disappears entirely; the
                // null check avoids unregistering a receiver that was never registered, which
                // would throw IllegalArgumentException.
                if (batteryReceiver != null) {
                    context.unregisterReceiver(batteryReceiver);
                    batteryReceiver = null;
                    batteryReceiverStartMillis = 0L;
                }
            }

            // Post a runnable to notify all listeners of the changed alarm instances.
            final AlarmList currentAlarmList = getAlarmState();
            // A fresh AlarmList is taken after all changes above and posted with the old one, so
            // AlarmUpdateRunnable runs on the main looper after this method returns.
            getHandler().post(new AlarmUpdateRunnable(this, currentAlarmList, oldAlarmList));
            // The newer alarm model, whose cache the alarm tab and DataModel read, reads the
            // same alarms again (on the alarm thread, after this change) and tells its listeners.
            if (DataModel.INSTANCE.component != null) {
                AlarmThread.execute(((AlarmModel) DataModel.INSTANCE.component.alarmModel)::reloadAlarms);
            }
        }

        // fireAlarmIfNeeded runs first, and sunriseAlarmIfNeeded is tried only when it returns
        // false; a true return from either means the handoff to AlarmService went ahead with the
        // result stored, otherwise the result is finished on a later main-loop turn.
        if (!fireAlarmIfNeeded(result, oldAlarmList, newAlarmList)
                && !sunriseAlarmIfNeeded(result, oldAlarmList, newAlarmList)
                && result != null) {
            // Nothing took over the pending result, so finish it.
            getHandler().post(result::finish);
        }
    }

    /**
     * Deletes the instance rows and then the template row, removes the alarm from the cache and
     * returns whether exactly one template row was deleted; zero means it was already gone, and
     * more than one throws. cachedAlarmList follows the same batching rule as in addAlarm.
     */
    public final boolean deleteAlarm(Alarm alarm, AlarmList cachedAlarmList) {
        ThreadUtils.assertNotMainThread();

        // Hold onto the alarm list for batch update operations.
        AlarmList alarmList = cachedAlarmList == null ? getAlarmState() : cachedAlarmList;

        boolean deleted;
        try {
            // Delete the matching instances from the database before the template.
            for (AlarmInstance instance : alarm.instances) {
                // The returned copies are ignored because the whole alarm leaves the cache below;
                // only the deleted rows matter.
                deleteAlarmInstance(alarm, instance);
            }

            // Delete the template
            final SQLiteDatabase db = AlarmDatabase.getTransactionDatabase(context);
            final String where = "_id = ?";
            final String[] selectionArgs = {String.valueOf(alarm.id)};
            int count = db.delete("alarm_templates", where, selectionArgs);

            if (count > 1) {
                throw new IllegalStateException("Unexpected count: " + count);
            }
            deleted = count == 1;

            Logger2.info("Removed alarm: %s", alarm);
            // Removal uses the list's equals lookup, so the alarm passed in must match the cached
            // entry.
            getAlarms().remove(alarm);
        } catch (Throwable e) {
            if (cachedAlarmList == null) {
                updateNotificationsAndSchedule(null, alarmList, false);
            }
            throw e;
        }
        if (cachedAlarmList == null) {
            updateNotificationsAndSchedule(null, alarmList, true);
        }
        return deleted;
    }

    /**
     * Deletes the row by id, then returns a copy of alarm without that instance; when the instance
     * is not in alarm.instances the row is still deleted and the same alarm comes back. The cache
     * is left alone, so callers store the result with replaceAlarm.
     */
    public final Alarm deleteAlarmInstance(Alarm alarm, AlarmInstance instanceToDelete) {
        ThreadUtils.assertNotMainThread();
        // Delete the instance
        final SQLiteDatabase db = AlarmDatabase.getTransactionDatabase(context);
        final String where = "_id = ?";
        final String[] selectionArgs = {String.valueOf(instanceToDelete.id)};
        int count = db.delete("alarm_instances", where, selectionArgs);

        // Zero deleted rows is accepted; only more than one row for a single id throws.
        if (count > 1) {
            throw new IllegalStateException("Unexpected count: " + count);
        }

        // Remove the instance from the alarm.
        List<AlarmInstance> newInstances = new ArrayList<>(alarm.instances);
        if (!newInstances.remove(instanceToDelete)) {
            return alarm;
        }
        return new Alarm(alarm.id, alarm.externalUuid, alarm.enabled, alarm.hour,
                alarm.minute, alarm.daysOfWeek, alarm.vibrate, alarm.getRingtone(), alarm.label,
                alarm.workflowName, alarm.workflowData, alarm.wakeup, alarm.deleteAfterUse,
                newInstances);
    }

    /**
     * @param alarm       containing the instance to update
     * @param instance    to be updated
     * @param newState    to apply to the {@code instance}
     * @param alarmList   to be mutated in response to the state change
     * @return the {@code alarm} with applied instance state change
     */
    public final Alarm setAlarmInstanceState(Alarm alarm, AlarmInstance instance,
            AlarmState newState, AlarmList alarmList) {
        ThreadUtils.assertNotMainThread();
        // Always uses the snooze length from settings, since getSnoozeMinutes(0) never takes the
        // explicit-minutes path.
        return setAlarmInstanceStateWithSnooze(alarm, instance, newState, alarmList, getSnoozeMinutes(0));
    }

    /**
     * @param alarm       containing the instance to update
     * @param instance    to be updated
     * @param newState    to apply to the {@code instance}
     * @param alarmList   to be mutated in response to the state change
     * @param snoozeMinute the number of minutes to snooze for
     * @return the {@code alarm} with applied instance state change
     */
    public final Alarm setAlarmInstanceStateWithSnooze(Alarm alarm, AlarmInstance instance,
            AlarmState newState, AlarmList alarmList, int snoozeMinute) {
        ThreadUtils.assertNotMainThread();
        // Nothing to do if the instance is already in the desired state.
        if (newState == instance.state) {
            // Returning here also skips the refresh, so a request for the current state changes
            // nothing.
            return alarm;
        }

        // Hold onto the alarm list for batch update operations.
        AlarmList cachedAlarmList = alarmList == null ? getAlarmState() : alarmList;

        // Reason recorded when an alarm is missed.
        String errorAuditMessage = null;

        Alarm newAlarm;
        try {
            // On Q and later while the app is not in the foreground, a background restriction or
            // blocked notifications turn FIRING into MISSED with an audit message; background
            // restriction is checked first, so its message wins when both apply.
            if (newState == AlarmState.FIRING) {
                if (ClockUtils.isAtLeastQ() && !getActivityTracker().isStarted) {
                    if (getRestrictions().isBackgroundRestricted()) {
                        errorAuditMessage = "Background Restricted";

                        Logger2.warn(
                                "Missing alarm that could not be fired due to background restriction");
                        newState = AlarmState.MISSED;
                    } else if (getRestrictions().isBlocked()) {
                        errorAuditMessage = "Notifications Blocked";

                        Logger2.warn(
                                "Missing alarm that could not be fired due to blocked notifications");
                        newState = AlarmState.MISSED;
                    }
                }

                // An alarm cannot be fired during a VR session.
                final Resources resources = context.getResources();
                Configuration configuration = resources.getConfiguration();
                int mode = configuration.uiMode;
                // uiMode packs the type and night bits, and masking with 7 keeps the low type
                // bits. Example: 0x17 masks to 7, the VR headset type, so the alarm is missed; an
                // instance already turned MISSED above keeps its first audit message.
                final int maskedMode = (mode & 7);
                if (newState != AlarmState.MISSED
                        && maskedMode == Configuration.UI_MODE_TYPE_VR_HEADSET) {
                    errorAuditMessage = "User Is In VR";

                    Logger2.warn(
                            "Missing alarm that could not be fired due to active VR session");
                    newState = AlarmState.MISSED;
                }
            } else if (newState == AlarmState.SUNRISE) {
                // Under the same restrictions SUNRISE does not become MISSED: the instance keeps
                // its state, CANNOT_SUNRISE is logged, and the alarm is returned unchanged, since
                // the refresh called with false does nothing.
                if (ClockUtils.isAtLeastQ() && !getActivityTracker().isStarted) {
                    if (getRestrictions().isBackgroundRestricted()) {
                        Logger2.warn("Missing sunrise due to background restriction");
                        AlarmUtils.logAlarmEvent(UserAction.CANNOT_SUNRISE, "Background Restricted");
                        if (alarmList == null) {
                            updateNotificationsAndSchedule(null, cachedAlarmList, false);
                        }
                        return alarm;
                    }
                    if (getRestrictions().isBlocked()) {
                        Logger2.warn("Missing sunrise due to blocked notifications");
                        AlarmUtils.logAlarmEvent(UserAction.CANNOT_SUNRISE, "Notifications Blocked");
                        if (alarmList == null) {
                            updateNotificationsAndSchedule(null, cachedAlarmList, false);
                        }
                        return alarm;
                    }
                }
            }

            // Update the state of the instance.
            AlarmInstance newInstance = instance;
            // Only non-repeating alarms are rewritten to DISMISSED; a repeating alarm keeps
            // PREDISMISSED, and further down its alarm time seeds the next instance.
            if (newState == AlarmState.PREDISMISSED) {
                // Non-repeating alarms are dismissed instead.
                if (!alarm.isRepeating()) {
                    newState = AlarmState.DISMISSED;
                }
            } else if (newState == AlarmState.SNOOZED) {
                // Update the instance to reflect its snoozed time.
                final Calendar calendar = TimeZoneTracker.newCalendar();
                // Calendar.add rolls over days, months and years, so all five fields are compared
                // below. Example: 23:55 plus 10 minutes gives 00:05 on the next day.
                calendar.add(Calendar.MINUTE, snoozeMinute);

                final int year = calendar.get(Calendar.YEAR);
                final int month = calendar.get(Calendar.MONTH);
                final int day = calendar.get(Calendar.DAY_OF_MONTH);
                final int hour = calendar.get(Calendar.HOUR_OF_DAY);
                final int minute = calendar.get(Calendar.MINUTE);
                // The instance is rebuilt only when the snoozed time differs from its current
                // fields; it still carries the old state, which the common copy below replaces.
                if (instance.year != year
                        || instance.month != month
                        || instance.day != day
                        || instance.hourOfDay != hour
                        || instance.minuteOfHour != minute) {
                    newInstance = new AlarmInstance(instance.alarmId, instance.id, instance.state,
                            year, month, day, hour, minute, instance.vibrate, instance.getRingtone(),
                            instance.label, instance.wakeup);
                }

                final String time = DisplayUtils.formatTime(context, calendar, false);
                Logger2.info("Snoozing instance %d until %s", instance.id, time);
            } else if (newState == AlarmState.FIRING) {
                AlarmUtils.logAlarmEvent(UserAction.FIRE, null);
                if (instance.wakeup) {
                    AlarmUtils.logAlarmEvent(UserAction.FIRE, "Wakeup");
                }
                // The fire time is logged as minutes since midnight. Example: 07:30 gives 7 * 60 +
                // 30 = 450.
                final long minuteOfDay = instance.hourOfDay * 60L + instance.minuteOfHour;
                EventLogger.INSTANCE.hub.recordTiming(minuteOfDay, EventCategory.ALARM,
                        TimingMetric.FIRE_TIME_MINUTES);
            } else if (newState == AlarmState.MISSED) {
                AlarmUtils.logAlarmEvent(UserAction.MISS, errorAuditMessage);
            } else if (newState == AlarmState.SUNRISE) {
                AlarmUtils.logAlarmEvent(UserAction.SUNRISE, null);
                if (instance.wakeup) {
                    AlarmUtils.logAlarmEvent(UserAction.SUNRISE, "Wakeup");
                }
            }

            Logger2.info(
                    "Adjusting state from %s to %s for alarm %d, instance %d",
                    instance.state, newState, alarm.id, instance.id);

            // Copy the instance with the new state.
            newInstance =
                    newState == newInstance.state
                            ? newInstance
                            : new AlarmInstance(newInstance.alarmId, newInstance.id,
                                    newState, newInstance.year, newInstance.month, newInstance.day,
                                    newInstance.hourOfDay, newInstance.minuteOfHour, newInstance.vibrate,
                                    newInstance.getRingtone(), newInstance.label, newInstance.wakeup);

            // The new state, and for a snooze the new time, is written to the database before the
            // cached alarm is rebuilt from it.
            AlarmDatabase.updateInstance(context, newInstance);

            // Update the alarm that was passed in.
            newAlarm = alarm.replaceInstance(newInstance);

            // An enabled alarm without an active instance gets a new one or is disabled.
            if (newAlarm.enabled && newAlarm.findActiveInstance() == null) {
                // A repeating alarm gets its next instance, computed from the predismissed
                // instance's alarm time after a predismiss and from now otherwise.
                if (newAlarm.isRepeating()) {
                    final Calendar timeContext = newState == AlarmState.PREDISMISSED
                            ? newInstance.toCalendar()
                            : TimeZoneTracker.newCalendar();

                    newAlarm = createAlarmInstance(newAlarm, timeContext);
                } else {
                    // Disable the alarm once its one-time instance is done.
                    Alarm temp = newAlarm;
                    // The copy differs only in enabled being false, and updateAlarm receives the
                    // cached list, so it does not refresh on its own.
                    Alarm updatedAlarm =
                            !newAlarm.enabled
                                    ? newAlarm
                                    : new Alarm(temp.id, temp.externalUuid, false,
                                    temp.hour, temp.minute, temp.daysOfWeek,
                                    temp.vibrate, temp.getRingtone(), temp.label,
                                    temp.workflowName, temp.workflowData, temp.wakeup,
                                    temp.deleteAfterUse, temp.instances);

                    newAlarm = updateAlarm(newAlarm, updatedAlarm, cachedAlarmList);
                }
            }

            replaceAlarm(newAlarm);
        } catch (Throwable e) {
            if (alarmList == null) {
                updateNotificationsAndSchedule(null, cachedAlarmList, false);
            }
            throw e;
        }
        if (alarmList == null) {
            updateNotificationsAndSchedule(null, cachedAlarmList, true);
        }
        // Returns the cache entry stored by replaceAlarm above rather than the local newAlarm
        // value.
        return getAlarmById(newAlarm.id);
    }

    /**
     * @param alarm    the alarm to be updated
     * @param ringtone the ringtone to apply
     * @return the updated {@code alarm}
     */
    final Alarm setAlarmRingtone(Alarm alarm, Uri ringtone) {
        ThreadUtils.assertNotMainThread();
        // null is passed so updateAlarm refreshes at once; with an unchanged schedule the new
        // ringtone is also copied to each mutable instance.
        return updateAlarm(alarm, alarm.withRingtone(ringtone), null);
    }

    /**
     * @param oldAlarms the previous alarm state to compare alarm state changes
     * @param newAlarms the current alarm state to compare alarm state changes
     * @return {@code true} if an alarm was fired or {@code false} if none were fired
     */
    private boolean fireAlarmIfNeeded(final BroadcastReceiver.PendingResult result,
            final AlarmList oldAlarms, final AlarmList newAlarms) {
        ThreadUtils.assertNotMainThread();

        // Acts only when a firing instance exists and its id differs from the one firing in the
        // old list, with -1 standing for none. Example: 5 before and 5 now returns false; none
        // before and 7 now continues.
        final AlarmInstance oldFiringInstance = oldAlarms.getFiringInstance();
        final AlarmInstance firingInstance = newAlarms.getFiringInstance();
        final long oldFiringId = oldFiringInstance == null ? -1L : oldFiringInstance.id;
        final long newFiringId = firingInstance == null ? -1L : firingInstance.id;
        if (oldFiringId == newFiringId || firingInstance == null) {
            return false;
        }

        final boolean backgroundRestricted = getRestrictions().isBackgroundRestricted();
        final boolean notificationsBlocked = getRestrictions().isBlocked();

        // When either restriction holds, the full-screen intent is sent directly below instead of
        // AlarmService being started with the notification.
        final boolean useFullscreenIntent = backgroundRestricted || notificationsBlocked;

        final Context context = this.context;
        final String label = DisplayUtils.getAlarmLabel(context, firingInstance);
        // The pending intent that shows AlarmActivity.
        final PendingIntent activityPendingIntent = createActivityPendingIntent(
                context, createAlarmActivityIntent(context, useFullscreenIntent));

        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "Firing");
        builder.setShowWhen(false);
        builder.setWhen(0);
        builder.setLocalOnly(true);
        builder.setAutoCancel(false);
        builder.setOngoing(true);
        builder.setContentTitle(label);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setContentIntent(activityPendingIntent);
        builder.setFullScreenIntent(activityPendingIntent, true);
        builder.setSmallIcon(2131231320);
        builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);
        builder.setCategory("alarm");
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        builder.setColor(ColorUtil.getAttrColor(context, 2130968770));
        builder.setContentText(DisplayUtils.formatTime(context, firingInstance.toCalendar(), false));

        // Add the snooze action to the notification.
        final PendingIntent snoozePendingIntent = createBroadcastPendingIntent(context,
                AlarmReceiver.createSetInstanceStateIntent(context, firingInstance,
                        AlarmState.SNOOZED, "Notification"));
        // Snooze and dismiss each broadcast a state-change intent from AlarmReceiver with
        // Notification as the source.
        builder.addAction(2131231380, context.getString(R.string.alarm_notification_snooze), snoozePendingIntent);

        // Add the dismiss action to the notification.
        final PendingIntent dismissPendingIntent = createBroadcastPendingIntent(context,
                AlarmReceiver.createSetInstanceStateIntent(context, firingInstance,
                        AlarmState.DISMISSED, "Notification"));
        builder.addAction(2131231319, context.getString(R.string.alarm_notification_dismiss), dismissPendingIntent);

        final Notification notification = builder.build();

        // Prepare the alarm service intent to fire the alarm.
        final Intent intent = new Intent(context, AlarmService.class)
                .setAction("com.android.deskclock.action.FIRE_INSTANCE")
                .putExtra("com.android.deskclock.extra.ALARM_INSTANCE_ID", firingInstance.id)
                .putExtra("com.android.deskclock.extra.RINGTONE_URI", firingInstance.getRingtone())
                .putExtra("com.android.deskclock.extra.VIBRATE", firingInstance.vibrate)
                .putExtra("com.android.deskclock.extra.NOTIFICATION_ID", 2147483645)
                .putExtra("com.android.deskclock.extra.NOTIFICATION", notification)
                .putExtra("com.android.deskclock.extra.NOTIFICATION_BLOCKED", useFullscreenIntent);

        // The result is stored under the firing instance id before the restriction check, and an
        // older result for the same id is finished so it is not left open.
        if (result != null) {
            // Store the pending result for subsequent use when the Service finishes.
            final Long instanceId = newFiringId;
            Logger2.info("Storing PendingResult for instance %d", instanceId);
            BroadcastReceiver.PendingResult previous = pendingResults.put(instanceId, result);
            if (previous != null) {
                Logger2.error("Replaced PendingResult for instance %d", instanceId);
                previous.finish();
            }
        }

        if (useFullscreenIntent) {
            // On Q and later while in the background this path gives up and returns false, so the
            // caller may try sunrise instead; on earlier versions or in the foreground the intent
            // is sent.
            if (ClockUtils.isAtLeastQ() && !getActivityTracker().isStarted) {
                if (backgroundRestricted) {
                    Logger2.error("Cannot fire alarm on Q+ when background restricted");
                    AlarmUtils.logAlarmEvent(UserAction.CANNOT_FIRE, "Background Restricted");
                } else {
                    Logger2.error("Cannot fire alarm on Q+ when notification is blocked");
                    AlarmUtils.logAlarmEvent(UserAction.CANNOT_FIRE, "Notifications Blocked");
                }
                return false;
            }
            try {
                notification.fullScreenIntent.send();
            } catch (PendingIntent.CanceledException e) {
                Logger2.error("Cannot fire alarm", e);
                AlarmUtils.logAlarmEvent(UserAction.CANNOT_FIRE, e.getMessage());
                return false;
            }
        } else {
            // On this path AlarmService receives the instance id, ringtone, vibrate flag and the
            // built notification.
            getNotificationHelper().startService(intent);
        }

        cqc.a().a(cps.a("Alarm Firing"));

        return true;
    }

    /**
     * @param oldAlarms the previous alarm state to compare alarm state changes
     * @param newAlarms the current alarm state to compare alarm state changes
     * @return {@code true} if an alarm is now sunrising or {@code false} otherwise
     */
    private boolean sunriseAlarmIfNeeded(final BroadcastReceiver.PendingResult result,
            final AlarmList oldAlarms, final AlarmList newAlarms) {
        ThreadUtils.assertNotMainThread();

        // A firing instance always takes priority, so sunrise never starts while one is firing.
        if (newAlarms.getFiringInstance() != null) {
            return false;
        }

        final AlarmInstance upcomingInstance = newAlarms.getSoonestInstance();
        if (upcomingInstance == null) {
            return false;
        }

        final AlarmInstance oldUpcomingInstance = oldAlarms.getSoonestInstance();
        final long oldUpcomingId = oldUpcomingInstance == null ? -1L : oldUpcomingInstance.id;
        final long newUpcomingId = upcomingInstance.id;
        // Skips when the soonest instance is unchanged and nothing was firing before, so the same
        // instance is sunrised again after a firing one ends. Example: soonest 4 before and after
        // with nothing firing returns false; soonest 4 before with 9 firing, and 4 now with
        // nothing firing, continues.
        if (oldUpcomingId == newUpcomingId && oldAlarms.getFiringInstance() == null) {
            return false;
        }

        final boolean backgroundRestricted = getRestrictions().isBackgroundRestricted();
        final boolean notificationsBlocked = getRestrictions().isBlocked();
        final boolean screensaverVisible =
                getActivityTracker().isExempt(ScreensaverActivity.class);

        // A visible screensaver also selects the full-screen path, and on Q and later it is the
        // only case in which that path goes ahead.
        final boolean useFullscreenIntent =
                backgroundRestricted || notificationsBlocked || screensaverVisible;

        final Context context = this.context;
        final NotificationHelper helper = getNotificationHelper();

        // The pending intent that shows AlarmActivity.
        final PendingIntent activityPendingIntent = createActivityPendingIntent(
                context, createAlarmActivityIntent(context, useFullscreenIntent));

        final NotificationCompat.Builder builder = createInstanceNotification(context, helper,
                upcomingInstance, "Firing", null, 2, AlarmState.PREDISMISSED, R.string.alarm_notification_upcoming);
        builder.setOngoing(true);
        builder.setContentIntent(activityPendingIntent);
        builder.setFullScreenIntent(activityPendingIntent, true);

        final Notification notification = builder.build();

        // Prepare the alarm service intent to start the sunrise.
        final Intent intent2 = new Intent(context, AlarmService.class)
                .setAction("com.android.deskclock.action.SUNRISE_INSTANCE")
                .putExtra("com.android.deskclock.extra.ALARM_INSTANCE_ID", upcomingInstance.id)
                .putExtra("com.android.deskclock.extra.NOTIFICATION_ID", 2147483645)
                .putExtra("com.android.deskclock.extra.NOTIFICATION", notification)
                .putExtra("com.android.deskclock.extra.NOTIFICATION_BLOCKED", useFullscreenIntent);

        if (result != null) {
            // Store the pending result for subsequent use when the Service finishes.
            final Long instanceId = newUpcomingId;
            Logger2.info("Storing PendingResult for instance %d", instanceId);
            BroadcastReceiver.PendingResult previous = pendingResults.put(instanceId, result);
            if (previous != null) {
                Logger2.error("Replaced PendingResult for instance %d", instanceId);
                previous.finish();
            }
        }

        if (useFullscreenIntent) {
            if (ClockUtils.isAtLeastQ() && !screensaverVisible) {
                if (backgroundRestricted) {
                    Logger2.error("Cannot sunrise alarm on Q+ when background restricted");
                    AlarmUtils.logAlarmEvent(UserAction.CANNOT_SUNRISE, "Background Restricted");
                } else {
                    Logger2.error("Cannot sunrise alarm on Q+ when notification is blocked");
                    AlarmUtils.logAlarmEvent(UserAction.CANNOT_SUNRISE, "Notifications Blocked");
                }
                return false;
            }
            try {
                notification.fullScreenIntent.send();
            } catch (PendingIntent.CanceledException e) {
                Logger2.error("Cannot sunrise alarm", e);
                AlarmUtils.logAlarmEvent(UserAction.CANNOT_SUNRISE, e.getMessage());
                return false;
            }
        } else {
            getNotificationHelper().startService(intent2);
        }

        cqc.a().a(cps.a("Alarm Sunrising"));

        return true;
    }

    /**
     * Swaps the cached entry found by the list's equals lookup and re-sorts; the alarm must
     * already be cached, since indexOf returns -1 otherwise and set(-1) throws
     * IndexOutOfBoundsException.
     */
    public final void replaceAlarm(Alarm newAlarm) {
        ThreadUtils.assertNotMainThread();
        final List<Alarm> alarms = getAlarms();
        final int index = alarms.indexOf(newAlarm);
        alarms.set(index, newAlarm);
        Collections.sort(alarms, Alarm.ID_ORDER);
    }

    /**
     * Writes newAlarm to its template row, then reconciles instances: if the schedule is
     * unchanged, label, vibrate and ringtone are copied to mutable instances; otherwise obsolete
     * instances are deleted and, when enabled, a new one is created from now. cachedAlarmList
     * follows the batching rule of addAlarm, and the reconciled alarm is cached and returned.
     */
    public final Alarm updateAlarm(Alarm oldAlarm, Alarm newAlarm, AlarmList cachedAlarmList) {
        Alarm alarm = newAlarm;
        ThreadUtils.assertNotMainThread();
        // Identity comparison: the same object means nothing to write and no refresh.
        if (oldAlarm == newAlarm) {
            return oldAlarm;
        }

        // Hold onto the alarm list for batch update operations.
        AlarmList alarmList = cachedAlarmList == null ? getAlarmState() : cachedAlarmList;
        try {
            int count = AlarmDatabase.getTransactionDatabase(context)
                    .update("alarm_templates", TimeValueType.toContentValues(newAlarm), "_id = ?",
                            new String[] {String.valueOf(newAlarm.id)});
            // Zero updated rows is not treated as an error; only more than one row for a single id
            // throws.
            if (count > 1) {
                throw new IllegalStateException("Unexpected count: " + count);
            }

            // Remove instances that no longer fall on one of the selected days.
            if (oldAlarm.daysOfWeek != newAlarm.daysOfWeek) {
                // Runs when the days value is a different object; instances whose day is no longer
                // selected are removed, except snoozed ones. Example: a Sunday instance is deleted
                // once Sunday is switched off.
                for (AlarmInstance instance : newAlarm.instances) {
                    if (!instance.isSnoozed()) {
                        int dayOfWeek = instance.toCalendar().get(Calendar.DAY_OF_WEEK);
                        if (!alarm.daysOfWeek.contains(dayOfWeek)) {
                            alarm = deleteAlarmInstance(alarm, instance);
                        }
                    }
                }
            }

            // now is read once, so both next-time computations and any new instance below use the
            // same moment.
            final Calendar now = TimeZoneTracker.newCalendar();
            final Calendar nextAlarmTime = alarm.findNextTrigger(now);
            // Existing instances are kept only when all three hold: the enabled flag is unchanged,
            // the next alarm time is the same before and after, and an instance already sits at
            // that time.
            if (oldAlarm.enabled == alarm.enabled
                    && oldAlarm.findNextTrigger(now).equals(nextAlarmTime)
                    && alarm.findInstanceByTime(nextAlarmTime) != null) {
                // The schedule is unchanged; copy label, vibrate and ringtone to the instances.
                for (AlarmInstance instance : alarm.instances) {
                    // Non-mutable instances are skipped, so their label, vibrate and ringtone stay
                    // as they were.
                    if (!instance.isActive()) {
                        continue;
                    }
                    AlarmInstance updated;
                    final String label = alarm.label;
                    // Each of label, vibrate and ringtone is copied only when it differs, and the
                    // row is written only when at least one copy happened, detected by reference
                    // comparison.
                    if (TextUtils.equals(label, instance.label)) {
                        updated = instance;
                    } else {
                        updated = new AlarmInstance(instance.alarmId, instance.id, instance.state,
                                instance.year, instance.month, instance.day, instance.hourOfDay,
                                instance.minuteOfHour, instance.vibrate, instance.getRingtone(), label,
                                instance.wakeup);
                    }
                    final boolean vibrate = alarm.vibrate;
                    if (vibrate != updated.vibrate) {
                        updated = new AlarmInstance(updated.alarmId, updated.id, updated.state,
                                updated.year, updated.month, updated.day, updated.hourOfDay,
                                updated.minuteOfHour, vibrate, updated.getRingtone(), updated.label,
                                updated.wakeup);
                    }
                    final Uri ringtone = alarm.getRingtone();
                    if (!Objects.equals(ringtone, updated.getRingtone())) {
                        updated = new AlarmInstance(updated.alarmId, updated.id, updated.state,
                                updated.year, updated.month, updated.day, updated.hourOfDay,
                                updated.minuteOfHour, updated.vibrate, ringtone, updated.label,
                                updated.wakeup);
                    }
                    if (instance != updated) {
                        AlarmDatabase.updateInstance(context, updated);
                        alarm = alarm.replaceInstance(updated);
                    }
                }
            } else {
                // The schedule changed; replace the obsolete instances.
                for (AlarmInstance instance : alarm.instances) {
                    // While disabled, missed instances stay; while enabled, predismissed ones
                    // stay; dismissed ones always stay here and are removed by the next
                    // updateNotificationsAndSchedule.
                    if (!alarm.enabled && instance.isMissed()) {
                        continue;
                    }
                    if (alarm.enabled && instance.isPredismissed()) {
                        continue;
                    }
                    if (!instance.isDismissed()) {
                        alarm = deleteAlarmInstance(alarm, instance);
                    }
                }
                if (alarm.enabled) {
                    // createAlarmInstance returns the alarm unchanged when a kept non-dismissed
                    // instance already sits at the computed time.
                    alarm = createAlarmInstance(alarm, now);
                }
            }

            Logger2.info("Updated alarm from: %s to: %s", oldAlarm, alarm);
            replaceAlarm(alarm);
        } catch (Throwable e) {
            if (cachedAlarmList == null) {
                updateNotificationsAndSchedule(null, alarmList, false);
            }
            throw e;
        }
        if (cachedAlarmList == null) {
            updateNotificationsAndSchedule(null, alarmList, true);
        }
        return alarm;
    }

    /**
     * Posts, replaces or cancels the notification of one instance and returns the OR of its old
     * and new notification types, bit 1 upcoming, 2 snoozed and 4 missed, which tells
     * updateNotifications which summaries to rebuild. Example: old type 1 and new type 2 return 3,
     * refreshing both summaries; an unchanged instance returns 0.
     */
    private int updateNotificationForInstance(AlarmInstance oldInstance, AlarmInstance newInstance) {
        ThreadUtils.assertNotMainThread();
        // A null on either side always goes on, so additions and removals are handled; otherwise
        // state, label and alarm time decide.
        if (oldInstance != null && newInstance != null
                && oldInstance.state == newInstance.state
                && TextUtils.equals(oldInstance.label, newInstance.label)
                && oldInstance.toCalendar().equals(newInstance.toCalendar())) {
            // No notification update required.
            return 0;
        }

        final int oldNotificationType = AlarmNotificationType.getAlarmState(oldInstance);
        final int newNotificationType = AlarmNotificationType.getAlarmState(newInstance);

        if (newNotificationType == 1) {
            // Upcoming alarm notification.
            final Context context = this.context;
            final NotificationHelper helper = getNotificationHelper();

            int notificationPriority;
            final AlarmState instanceState = newInstance.state;
            final int ordinal = instanceState.ordinal();
            // Only ordinals 1 and 3 may produce an upcoming notification, with priorities 0 and 1;
            // any other state that getNotificationType maps to type 1 throws.
            if (ordinal == 1) {
                notificationPriority = 0;
            } else if (ordinal == 3) {
                notificationPriority = 1;
            } else {
                final String stateString = String.valueOf(instanceState);
                throw new IllegalStateException(
                        new StringBuilder(stateString.length() + 33)
                                .append("Unexpected upcoming alarm state: ")
                                .append(stateString)
                                .toString());
            }

            final NotificationCompat.Builder builder =
                    createInstanceNotification(context, helper, newInstance,
                            "Upcoming Alarms", "1", notificationPriority, AlarmState.PREDISMISSED,
                            R.string.alarm_notification_upcoming);

            final PendingIntent dismissIntent = createBroadcastPendingIntent(context,
                    AlarmReceiver.createSetInstanceStateIntent(context, newInstance,
                            AlarmState.NO_NOTIFICATION, "Notification"));
            builder.setDeleteIntent(dismissIntent);

            final Notification notification = builder.build();
            // Notification ids come from the instance's hashCode, and the cancel branch below uses
            // the old instance's hashCode.
            getNotificationHelper().postNotification(newInstance.hashCode(), notification);
        } else if (newNotificationType == 2) {
            // Snoozed alarm notification.
            NotificationCompat.Builder builder = createInstanceNotification(this.context,
                    getNotificationHelper(), newInstance, "Snoozed Alarms", "2", 2,
                    AlarmState.DISMISSED, R.string.alarm_notification_snoozed);
            Notification build = builder.build();
            getNotificationHelper().postNotification(newInstance.hashCode(), build);
        } else if (newNotificationType == 4) {
            // Missed alarm notification.
            final Context context = this.context;
            final NotificationHelper helper = getNotificationHelper();
            final Calendar instanceTime = newInstance.toCalendar();
            final String formattedTime = DisplayUtils.formatTime(context, instanceTime, false);

            String contentText = formattedTime;
            final String label = newInstance.label;
            // The label must be non-null here, since isEmpty is called on it; a non-empty label is
            // combined with the time through a string resource.
            if (!label.isEmpty()) {
                contentText = context.getString(R.string.alarm_notification_time_label, formattedTime, label);
            }

            // The pending intent that dismisses the instance and shows its alarm.
            final PendingIntent showMissedIntent = createBroadcastPendingIntent(context,
                    AlarmReceiver.createSetInstanceStateIntent(context, newInstance,
                            AlarmState.DISMISSED, "Notification")
                            .putExtra("com.android.deskclock.extra.EXPANDED_ALARM_ID",
                                    newInstance.alarmId));

            // The pending intent that dismisses the instance silently.
            final PendingIntent dismissMissedIntent = createBroadcastPendingIntent(
                    context,
                    AlarmReceiver.createSetInstanceStateIntent(context, newInstance,
                            AlarmState.DISMISSED, "Notification")
                            .addCategory("com.android.deskclock.category.dismiss_silently"));

            final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "Missed Alarms");
            builder.setLocalOnly(true);
            builder.setContentText(contentText);
            builder.setDeleteIntent(dismissMissedIntent);
            builder.setContentIntent(showMissedIntent);
            builder.setSmallIcon(2131231320);
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            builder.setCategory("alarm");
            builder.setSortKey(helper.formatTime(newInstance));
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            builder.setContentTitle(context.getString(R.string.alarm_notification_missed));
            builder.setColor(ColorUtil.getAttrColor(context, 2130968770));
            // The group is set only where notification groups are supported, the same condition
            // updateNotifications checks before building summaries.
            if (ClockUtils.isAtLeastNougat()) {
                builder.setGroup("3");
            }
            final Notification notification = builder.build();
            getNotificationHelper().postNotification(newInstance.hashCode(), notification);
        } else if (oldNotificationType != 0) {
            getNotificationHelper().cancelNotification(oldInstance.hashCode());
        }

        // Return flags describing which notification types have changed.
        return oldNotificationType | newNotificationType;
    }

    /**
     * Does no scheduling itself; AlarmRefreshTask receives this controller and the context and is
     * started at once.
     */
    public final void rescheduleAll() {
        new AlarmRefreshTask(this, context).execute();
    }

    /**
     * Two passes cover every instance: each old instance with its new version, or null when
     * removed, then each new instance missing from the old map with null. The OR of all returned
     * types decides which summary notifications are rebuilt.
     */
    public final void updateNotifications(AlarmList oldAlarmList, AlarmList newAlarmList) {
        ThreadUtils.assertNotMainThread();
        final Map<Long, AlarmInstance> oldInstances = oldAlarmList.getInstancesById();
        final Map<Long, AlarmInstance> newInstances = newAlarmList.getInstancesById();

        int updateFlags = 0;

        // Update the notification of each old alarm instance.
        for (AlarmInstance oldInstance : oldInstances.values()) {
            // findInstance returns null for an instance gone from the new list, which lets
            // updateNotificationForInstance cancel its notification.
            final AlarmInstance newInstance = newAlarmList.findInstance(oldInstance.id);
            updateFlags |= updateNotificationForInstance(oldInstance, newInstance);
        }

        // Post notifications for newly added instances.
        for (AlarmInstance newInstance : newInstances.values()) {
            if (!oldInstances.containsKey(newInstance.id)) {
                updateFlags |= updateNotificationForInstance(null, newInstance);
            }
        }

        // Summary notifications are only used where notification groups are supported.
        if (!ClockUtils.isAtLeastNougat()) {
            return;
        }

        // Nothing to do if nothing changed.
        if (updateFlags == 0) {
            return;
        }

        // Update the upcoming alarms summary notification as necessary.
        if ((updateFlags & 1) == 1) {
            // Instances are keyed by id so each appears once in the summary, and an empty map
            // cancels the summary instead of posting an empty one; the snoozed and missed
            // summaries below follow the same pattern.
            final Map<Long, AlarmInstance> upcomingInstances = new ArrayMap<>(newAlarmList.instances.size());
            for (AlarmInstance newInstance : newAlarmList.instances) {
                if (newInstance.isNotifying()) {
                    upcomingInstances.put(newInstance.id, newInstance);
                }
            }

            // If there are no upcoming instances remove the summary notification.
            if (upcomingInstances.isEmpty()) {
                getNotificationHelper().cancelNotification(2147483646);
            } else {
                final ArrayList<AlarmInstance> instances = new ArrayList<>(upcomingInstances.values());
                final Context context = this.context;

                final PendingIntent hideUpcomingIntent = createBroadcastPendingIntent(
                        context,
                        AlarmReceiver.createHideNotificationInstancesIntent(context, "Notification"));

                final NotificationCompat.Builder builder = createSummaryNotification(context, instances,
                        "Upcoming Alarms", "1");
                builder.setDeleteIntent(hideUpcomingIntent);

                final Notification notification = builder.build();
                getNotificationHelper().postNotification(2147483646, notification);
            }
        }

        // Update the snoozed alarms summary notification as necessary.
        if ((updateFlags & 2) == 2) {
            final Map<Long, AlarmInstance> snoozedInstances = new ArrayMap<>(newAlarmList.instances.size());
            for (AlarmInstance newInstance : newAlarmList.instances) {
                if (newInstance.isSnoozed()) {
                    snoozedInstances.put(newInstance.id, newInstance);
                }
            }

            // If there are no snoozed instances remove the summary notification.
            if (snoozedInstances.isEmpty()) {
                getNotificationHelper().cancelNotification(2147483644);
            } else {
                final ArrayList<AlarmInstance> instances = new ArrayList<>(snoozedInstances.values());
                final Notification notification =
                        createSummaryNotification(this.context, instances,
                                "Snoozed Alarms", "2").build();
                getNotificationHelper().postNotification(2147483644, notification);
            }
        }

        // Update the missed alarms summary notification as necessary.
        if ((updateFlags & 4) == 4) {
            final Map<Long, AlarmInstance> missedInstances = new ArrayMap<>(newAlarmList.instances.size());
            for (AlarmInstance newInstance : newAlarmList.instances) {
                if (newInstance.isMissed()) {
                    missedInstances.put(newInstance.id, newInstance);
                }
            }

            // If there are no missed instances remove the summary notification.
            if (missedInstances.isEmpty()) {
                getNotificationHelper().cancelNotification(2147483643);
            } else {
                final Context context = this.context;

                final PendingIntent missedIntent = createBroadcastPendingIntent(
                        context,
                        AlarmReceiver.createDismissMissedInstancesIntent(context, "Notification"));

                final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "Missed Alarms");
                builder.setLocalOnly(true);
                builder.setGroupSummary(true);
                builder.setDeleteIntent(missedIntent);
                builder.setContentIntent(missedIntent);
                builder.setSmallIcon(2131231320);
                builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                builder.setCategory("alarm");
                builder.setGroup("3");
                builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                builder.setColor(ColorUtil.getAttrColor(context, 2130968770));
                final Notification notification = builder.build();
                getNotificationHelper().postNotification(2147483643, notification);
            }
        }
    }

    /** The default ringtone for new alarms, from the settings in AppComponents' preferences. */
    private Uri getDefaultAlarmRingtoneUri() {
        return new DefaultRingtone(appComponents.preferencesComponent.preferences).getDefaultUri();
    }

    /** The "snooze_duration" setting in minutes (10 when unset). */
    private int getSnoozeSetting() {
        return Integer.parseInt(appComponents.preferencesComponent.preferences.getString("snooze_duration", "10"));
    }

    /** The "auto_silence" setting in minutes (10 when unset); zero or less never silences. */
    private int getAutoSilenceMinutes() {
        return Integer.parseInt(appComponents.preferencesComponent.preferences.getString("auto_silence", "10"));
    }

    /** Docked means charging wirelessly on a dock, as the last battery broadcast reports it. */
    private boolean isDocked() {
        return AlarmDatabase.isWirelessCharging(
                context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED)));
    }

    private static PendingIntent createBroadcastPendingIntent(Context context, Intent intent) {
        return PendingIntents.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private static PendingIntent createActivityPendingIntent(Context context, Intent intent) {
        return PendingIntents.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** Shows GastownAlarmActivity (the ringing screen), which finds the firing or sunrising instance itself. */
    static Intent createAlarmActivityIntent(Context context, boolean notificationBlocked) {
        return new Intent(context, GastownAlarmActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                .putExtra("com.android.deskclock.extra.NOTIFICATION_BLOCKED", notificationBlocked);
    }

    /**
     * The notification of one upcoming or snoozed instance: its time and label as text, a tap opens
     * its alarm, and the action moves it to dismissState.
     */
    private static NotificationCompat.Builder createInstanceNotification(Context context,
            NotificationHelper helper, AlarmInstance instance, String channel, String groupKey,
            int priority, AlarmState dismissState, int titleResId) {
        final Intent showIntent = new Intent(context, DeskClock.class)
                .putExtra("com.android.deskclock.extra.EXPANDED_ALARM_ID", instance.alarmId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel);
        builder.setLocalOnly(true);
        builder.setAutoCancel(false);
        builder.setPriority(priority);
        builder.setContentIntent(createActivityPendingIntent(context, showIntent));
        builder.setSmallIcon(2131231320);
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        builder.setSortKey(helper.formatTime(instance));
        builder.setContentText(DisplayUtils.formatAlarmTitle(context, instance, true, true));
        builder.setColor(ColorUtil.getAttrColor(context, 2130968770));
        builder.setContentTitle(context.getString(titleResId));
        if (ClockUtils.isAtLeastNougat()) {
            builder.setGroup(groupKey);
        }
        builder.addAction(2131231319, context.getString(R.string.alarm_notification_dismiss),
                createBroadcastPendingIntent(context, AlarmReceiver.createSetInstanceStateIntent(
                        context, instance, dismissState, "Notification")));
        return builder;
    }

    /**
     * The group summary of the instances (at least one; the list is sorted by time in place): a
     * tap opens the earliest one's alarm.
     */
    private static NotificationCompat.Builder createSummaryNotification(Context context,
            List<AlarmInstance> instances, String channel, String group) {
        Collections.sort(instances, AlarmInstance.TIME_ORDER);
        final AlarmInstance first = instances.get(0);
        final Intent intent = new Intent(context, DeskClock.class)
                .addCategory("com.android.deskclock.category.group." + group)
                .putExtra("com.android.deskclock.extra.EXPANDED_ALARM_ID", first.alarmId)
                .putExtra("com.android.deskclock.extra.EVENT_LABEL", "Notification")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel);
        builder.setShowWhen(false);
        builder.setGroup(group);
        builder.setGroupSummary(true);
        builder.setContentIntent(PendingIntents.getActivity(context, (int) first.alarmId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        builder.setSmallIcon(2131231320);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setLocalOnly(true);
        builder.setColor(ColorUtil.getAttrColor(context, 2130968770));
        return builder;
    }
}
