package unnamed;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.Futures;

import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.FutureTask;
import dagger.Lazy;

/**
 * The alarm model (data/AlarmModel) of the newer alarm set: alarm templates (Alarm2) and their
 * scheduled instances (AlarmInstance2) in a lazily loaded, id-sorted cache read from the alarm
 * database. The program keeps one alarm scheduler, the older set's AlarmController: every change
 * asked of this model goes to it, whose rules store it, program AlarmManager, post the
 * notifications, start AlarmService and tell its own listeners. The template columns that only the
 * newer alarms carry (blackout dates, weather brief, where and when an alarm was made) are written
 * here in the controller's transaction. Afterwards the cache is read again and this model's
 * listeners hear what changed; a change the controller makes on its own (a notification's action,
 * AlarmReceiver's update) reaches them through reloadAlarms. Changes run on the alarm thread, where
 * the controller works.
 */
public final class AlarmModel {

    public static final Logger logger = Logger.create("com/android/deskclock/data/AlarmModel");

    /** Columns of alarm_instances as read by getAlarms2; index 9 must stay the ringtone (AlarmDao.readUri). */
    private static final String[] INSTANCE_COLUMNS = {"alarm_id", "_id", "alarm_state", "year", "month", "day",
            "hour", "minutes", "vibrate", "ringtone", "label", "wakeup", "missed_reason"};
    /** Columns of alarm_templates as read by getAlarms2; index 9 must stay the ringtone (AlarmDao.readUri). */
    private static final String[] TEMPLATE_COLUMNS = {"_id", "external_uuid", "enabled", "hour", "minutes",
            "daysofweek", "blackout_start", "blackout_end", "vibrate", "ringtone", "label", "workflow_label",
            "workflow_data", "wakeup", "delete_after_use", "weather_brief", "created_time", "last_updated_time",
            "created_by_device", "created_by_node", "last_updated_by_node"};
    /** The template columns the controller's alarms don't have. */
    private static final List NEWER_COLUMNS = Arrays.asList("blackout_start", "blackout_end", "weather_brief",
            "created_time", "last_updated_time", "created_by_device", "created_by_node", "last_updated_by_node");
    private static final Comparator ID_ORDER = Comparator.comparingLong(alarm -> ((Alarm2) alarm).alarmId);

    public final Context context;
    /** Lazily gives the RingtoneCache whose titles LoadAlarmsTask primes. */
    public final Lazy settingsLazy;
    /** Lazily gives the assistant workflow DAO that AssistantWorkflowLoader loads. */
    public final Lazy timeLazy;
    final ClockSettingsRepository metricsProvider;
    /** Notification channels, posting and the event log (logEvent). */
    public final NotificationSupport metrics;
    /**
     * The listener registry: instances holds listeners still waiting for their first snapshot,
     * weekdays those already served, and blackout the last snapshot handed out.
     */
    public final AlarmTextLayout executor;
    /** Lazily gives the BedtimeModelImpl whose settings LoadAlarmsTask reads. */
    public final Lazy settingsStore;
    /** The ringtone model; LoadAlarmsTask refreshes its persisted custom ringtones. */
    public final RingtoneModel alarmStore;
    public final DefaultRingtone defaultRingtone;

    /** The settings DAO over the device-protected default preferences, as the other models use them. */
    private PreferencesHolder settingsDao;

    /**
     * Null until the first getAlarms2 call loads it; afterwards the in-memory list, sorted by alarm
     * id, that each change reads again.
     */
    List alarms;

    /** AlarmEventReceiver's battery receiver; the controller keeps its own while an instance sunrises. */
    public AlarmEventReceiver batteryReceiver;

    /**
     * Only stores the collaborators it uses; no database access happens until the first getAlarms2
     * call. ProviderComponent passes itself before its own fields are set, so nothing here reads it.
     */
    public AlarmModel(ProviderComponent component, Context context, Clock clock, ActivityForegroundTracker foregroundModel,
            ClearcutEventTrackerImpl analytics, SharedHolder sharedHolder, Optional firstOptional, Optional secondOptional,
            Lazy ringtoneCacheLazy, MediaSessionBinder backgroundExecutor, SystemStateMonitor permissions,
            ResourceHolder features, Lazy workflowDaoLazy, ClockSettingsRepository metricsProvider, DefaultRingtone musicConfig,
            NotificationSupport notificationSupport, ResourceHolder alarmSettings, BackupAlarmScheduler backupScheduler,
            MediaSessionBinder secondExecutor, AlarmDateFormats datePatterns, AlarmTextLayout listenerRegistry,
            AlarmNotificationFactory notificationFactory, BedtimeModelImpl networkMonitor, Lazy bedtimeModelLazy,
            RingtoneModel ringtoneModel, Lazy fourthLazy, Lazy fifthLazy, Lazy sixthLazy) {
        this.context = context;
        this.settingsLazy = ringtoneCacheLazy;
        this.timeLazy = workflowDaoLazy;
        this.metricsProvider = metricsProvider;
        this.metrics = notificationSupport;
        this.executor = listenerRegistry;
        this.settingsStore = bedtimeModelLazy;
        this.alarmStore = ringtoneModel;
        this.defaultRingtone = ringtoneModel.defaultRingtone;
    }

    /** The listener registry's main-thread handler. */
    private Handler getHandler() {
        return (Handler) ((kotlin.Lazy) this.executor.pointInTime).getValue();
    }

    /** The program's alarm scheduler. */
    private static AlarmController controller() {
        return ClockFacade.INSTANCE.app.alarmController;
    }

    private PreferencesHolder getSettingsDao() {
        if (this.settingsDao == null) {
            this.settingsDao = new PreferencesHolder(
                    PreferenceManager.getDefaultSharedPreferences(this.context.createDeviceProtectedStorageContext()));
        }
        return this.settingsDao;
    }

    /**
     * The snooze length in minutes: a positive value is an explicit duration capped at 720, zero
     * or less falls back to the "snooze_duration" setting (10 when unset).
     */
    public final int snoozeMinutes(int minutes) {
        if (minutes > 0) {
            return Math.min(720, minutes);
        }
        return Integer.parseInt(getSettingsDao().store.getString("snooze_duration", "10"));
    }

    /**
     * Loads the cache on first use from both tables and returns the live, id-sorted list. Alarms
     * without a stored ringtone use the default alarm ringtone; instances keep a null ringtone.
     */
    public final synchronized List getAlarms2() {
        if (this.alarms == null) {
            // Read on the store's connection (the controller's), which leaves no DAO connection open.
            final SQLiteDatabase db = AlarmDao.sharedHelper(this.context).getWritableDatabase();
            final List instances = new ArrayList();
            try (Cursor cursor = db.query("alarm_instances", INSTANCE_COLUMNS, null, null, null, null, null)) {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        final String missed = cursor.getString(12);
                        instances.add(new AlarmInstance2(cursor.getLong(0), cursor.getLong(1),
                                AlarmState3.values()[cursor.getInt(2)], cursor.getInt(3), cursor.getInt(4),
                                cursor.getInt(5), cursor.getInt(6), cursor.getInt(7), cursor.getInt(8) == 1,
                                AlarmDao.readUri(cursor, null), cursor.getString(10), cursor.getInt(11) == 1,
                                missed == null ? null : new MissedReason(AlarmIssueReason.valueOf(missed), ImmutableList.of())));
                    }
                }
            }
            final Uri defaultUri = this.defaultRingtone.getDefaultUri();
            final List loaded = new ArrayList();
            try (Cursor cursor = db.query("alarm_templates", TEMPLATE_COLUMNS, null, null, null, null, null)) {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        final long alarmId = cursor.getLong(0);
                        final List own = new ArrayList(2);
                        for (Object instance : instances) {
                            if (((AlarmInstance2) instance).alarmId == alarmId) {
                                own.add(instance);
                            }
                        }
                        final String uuid = cursor.getString(1);
                        final String start = cursor.getString(6);
                        final String end = cursor.getString(7);
                        final String device = cursor.getString(18);
                        loaded.add(new Alarm2(alarmId, uuid == null ? null : UUID.fromString(uuid),
                                cursor.getInt(2) == 1, cursor.getInt(3), cursor.getInt(4),
                                new AlarmDays(cursor.getInt(5)),
                                AlarmDateRange.of(start == null ? null : LocalDate.parse(start),
                                        end == null ? null : LocalDate.parse(end)),
                                cursor.getInt(8) == 1, AlarmDao.readUri(cursor, defaultUri), cursor.getString(10),
                                cursor.getString(11), cursor.getString(12), cursor.getInt(13) == 1,
                                cursor.getInt(14) == 1, cursor.getInt(15) == 1,
                                Instant.ofEpochMilli(cursor.getLong(16)), Instant.ofEpochMilli(cursor.getLong(17)),
                                // Rows written before the device column count as this phone's.
                                device == null ? DeviceType.PHONE : DeviceType.valueOf(device),
                                cursor.getString(19), cursor.getString(20), own));
                    }
                }
            }
            loaded.sort(ID_ORDER);
            this.alarms = loaded;
        }
        return this.alarms;
    }

    /** A read-only view of the cache; later changes show through it. */
    public final synchronized List getUnmodifiableAlarms() {
        return Collections.unmodifiableList(getAlarms2());
    }

    /** The current alarms and their instances, taken before a change to tell the listeners what it changed. */
    public final synchronized AlarmInstanceGroup getSnapshot() {
        return new AlarmInstanceGroup(getAlarms2());
    }

    public final synchronized Alarm2 getAlarmById(long alarmId) {
        for (Object alarm : getAlarms2()) {
            if (((Alarm2) alarm).alarmId == alarmId) {
                return (Alarm2) alarm;
            }
        }
        return null;
    }

    public final synchronized Alarm2 getAlarmByUuid(UUID uuid) {
        return getSnapshot().findAlarmByUuid(uuid);
    }

    /** The first wakeup alarm in id order, or null; the controller allows at most one. */
    public final synchronized Alarm2 findWakeupAlarm() {
        for (Object alarm : getAlarms2()) {
            if (((Alarm2) alarm).wakeup) {
                return (Alarm2) alarm;
            }
        }
        return null;
    }

    /**
     * Stores the changed copy of a cached alarm (found by id); the cache is read again after each
     * change, so an alarm no longer cached (or null) is left out.
     */
    public final synchronized void updateAlarm(Alarm2 alarm) {
        final List alarms = getAlarms2();
        for (int i = 0; alarm != null && i < alarms.size(); i++) {
            if (((Alarm2) alarms.get(i)).alarmId == alarm.alarmId) {
                alarms.set(i, alarm);
            }
        }
    }

    /** A change of the controller's alarms, batched on the given list; answers the alarm it leaves, or null. */
    private interface Change {
        Alarm apply(AlarmController controller, AlarmList alarms);
    }

    /**
     * Runs one change on the controller as a batch, so that the newer columns join its transaction,
     * then lets the controller store, schedule and announce it, reads the alarms again and tells
     * this model's listeners. Returns the alarm the change left, or null once it is gone. The
     * controller works on the alarm thread: a caller on another thread, the main one too, waits.
     * The alarm thread never waits for the main thread, so the main thread may wait for it.
     */
    private Alarm2 change(Change change) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return (Alarm2) DataModel.runSynchronously(() -> applyChange(change));
        }
        final FutureTask<Object> task = new FutureTask<>(() -> DataModel.runSynchronously(() -> applyChange(change)));
        AlarmThread.execute(task);
        return (Alarm2) Futures.getUnchecked(task);
    }

    private synchronized Alarm2 applyChange(Change change) {
        final AlarmInstanceGroup before = getSnapshot();
        final AlarmController controller = controller();
        final AlarmList alarms = controller.getAlarmState();
        final Alarm result = change.apply(controller, alarms);
        controller.updateNotificationsAndSchedule(null, alarms, true);
        reload(before);
        return result == null ? null : getAlarmById(result.id);
    }

    /** The controller's copy of an alarm: these fields, with the stored alarm's instances. */
    private static Alarm toAlarm(Alarm2 alarm, Alarm stored) {
        // The controller prunes instances on other days whenever the days are another object.
        final Weekdays days = stored.daysOfWeek.bits == alarm.daysOfWeek.bits
                ? stored.daysOfWeek : Weekdays.fromBits(alarm.daysOfWeek.bits);
        return new Alarm(stored.id, alarm.externalUuid, alarm.enabled, alarm.hour, alarm.minute, days, alarm.vibrate,
                alarm.getRingtoneUri(), alarm.label, alarm.workflowTitle, alarm.workflow, alarm.wakeup,
                alarm.deleteAfterUse, stored.instances);
    }

    /** Writes the template columns only the newer alarms carry, in the controller's transaction. */
    private void writeNewerColumns(long alarmId, Alarm2 alarm) {
        final ContentValues values = TimeValueType.alarmValues(alarm);
        values.keySet().retainAll(NEWER_COLUMNS);
        AlarmDatabase.getTransactionDatabase(this.context)
                .update("alarm_templates", values, "_id = ?", new String[] {String.valueOf(alarmId)});
    }

    /** Stores the new alarm (an enabled one gets its first instance) and returns it as stored. */
    public final Alarm2 addAlarm(Alarm2 template) {
        return change((controller, alarms) -> {
            final Alarm added = controller.addAlarm(template.externalUuid, template.hour, template.minute,
                    Weekdays.fromBits(template.daysOfWeek.bits), template.label, template.vibrate,
                    template.getRingtoneUri(), template.workflowTitle, template.workflow, template.enabled,
                    template.wakeup, template.deleteAfterUse, alarms);
            writeNewerColumns(added.id, template);
            return added;
        });
    }

    /** Deletes the alarm with its instances; returns whether it was stored. The snapshot is not needed. */
    public final boolean deleteAlarm(Alarm2 alarm, AlarmInstanceGroup snapshot) {
        final boolean[] deleted = new boolean[1];
        change((controller, alarms) -> {
            final Alarm stored = controller.getAlarmById(alarm.alarmId);
            deleted[0] = stored != null && controller.deleteAlarm(stored, alarms);
            return null;
        });
        return deleted[0];
    }

    public final boolean deleteAlarm(Alarm2 alarm) {
        return deleteAlarm(alarm, null);
    }

    /**
     * Deletes the alarm with this uuid, when the phone still has it (the watch sync deletes
     * alarms by uuid; source and undoable are its event source and undo flag, not kept here).
     */
    public final boolean deleteAlarm(UUID uuid, int source, boolean undoable) {
        final Alarm2 alarm = getAlarmByUuid(uuid);
        return alarm != null && deleteAlarm(alarm);
    }

    /**
     * Stores newAlarm's fields on its alarm; the controller keeps or replaces the instances as the
     * schedule asks. Returns the stored alarm (null once it is gone). The snapshot is not needed.
     */
    public final Alarm2 updateAlarm(Alarm2 oldAlarm, Alarm2 newAlarm, AlarmInstanceGroup snapshot) {
        if (oldAlarm == newAlarm) {
            return oldAlarm;
        }
        return change((controller, alarms) -> {
            final Alarm stored = controller.getAlarmById(newAlarm.alarmId);
            if (stored == null) {
                return null;
            }
            writeNewerColumns(stored.id, newAlarm);
            return controller.updateAlarm(stored, toAlarm(newAlarm, stored), alarms);
        });
    }

    /** Gives the alarm a new ringtone (ProviderCleanupTask resets ringtones this way). */
    public final Alarm2 updateRingtone(Alarm2 alarm, Uri ringtone) {
        final Alarm2 cached = getAlarmById(alarm.alarmId);
        if (cached == null) {
            return null;
        }
        return updateAlarm(cached, cached.withRingtone(ringtone), null);
    }

    /** Moves the instance to newState with the snooze length from settings; see setInstanceState. */
    public final Alarm2 setStateWithReason(Alarm2 alarm, AlarmInstance2 instance, AlarmState3 newState,
            Optional missedReason, AlarmInstanceGroup snapshot) {
        return setInstanceState(alarm, instance, newState, missedReason, snapshot, 0);
    }

    /**
     * Moves one instance to newState by the controller's rules: a firing alarm the app may not ring
     * is missed, a predismissed one-time alarm dismissed, a snooze lasts snoozeMinutes (the
     * setting's length for 0), and an enabled alarm left without an active instance gets its next
     * one or is turned off. The missed reason and the snapshot are not kept. Returns the stored
     * alarm, or null once it is gone.
     */
    public final Alarm2 setInstanceState(Alarm2 alarm, AlarmInstance2 instance, AlarmState3 newState,
            Optional missedReason, AlarmInstanceGroup snapshot, int snoozeMinutes) {
        return change((controller, alarms) -> {
            final Alarm stored = controller.getAlarmById(alarm.alarmId);
            final AlarmInstance current = stored == null ? null : stored.findInstanceById(instance.instanceId);
            return current == null ? stored : controller.setAlarmInstanceStateWithSnooze(stored, current,
                    AlarmState.values()[newState.ordinal()], alarms, controller.getSnoozeMinutes(snoozeMinutes));
        });
    }

    /**
     * Snoozes the instance until snoozeMinutes after the given time (a snooze the paired watch
     * made then), in whole minutes from now and at least one; see setInstanceState.
     */
    public final Alarm2 snoozeFrom(Alarm2 alarm, AlarmInstance2 instance, Calendar from, int snoozeMinutes) {
        final long minutes = from.getTimeInMillis() / 60000L + snoozeMinutes - System.currentTimeMillis() / 60000L;
        return setInstanceState(alarm, instance, AlarmState3.SNOOZED, Optional.empty(), null, (int) Math.max(1L, minutes));
    }

    /**
     * Moves every sunrising instance back to HIGH_NOTIFICATION: halt reason 3 when the device was
     * undocked, 4 when the user halted it on the ringing screen.
     */
    public final synchronized void markHighNotificationInstances(int haltReason) {
        final AlarmInstanceGroup before = getSnapshot();
        controller().fireWakeupAlarm(haltReason == 3 ? "Power Disconnect" : "User", haltReason == 3
                ? TimingMetric.SUNRISE_HALTED_BY_UNDOCKING_DEVICE : TimingMetric.SUNRISE_HALTED_BY_USER);
        reload(before);
    }

    /**
     * Moves each instance to the state its time calls for now (the controller's update, as
     * AlarmReceiver runs it); the broadcast result is kept until AlarmService takes over, or finished.
     */
    public final synchronized void updateInstanceStates(BroadcastReceiver.PendingResult result) {
        final AlarmInstanceGroup before = getSnapshot();
        ClockFacade.INSTANCE.handlePendingResult(result);
        reload(before);
    }

    /**
     * Ends a batch of changes (DismissMissedAlarmsTask): each change was already scheduled, so the
     * controller only programs AlarmManager again and the listeners hear any change made meanwhile.
     * Without a change (a failure) the cache is dropped and read again on its next use.
     */
    public final synchronized void applySnapshot(AlarmInstanceGroup before, boolean changed) {
        if (!changed) {
            // A failed batch: the store's open transaction is rolled back, and the alarms are read
            // again on their next use.
            final SQLiteDatabase db = AlarmDao.database;
            if (db != null && db.inTransaction()) {
                db.endTransaction();
            }
            AlarmDao.database = null;
            this.alarms = null;
            return;
        }
        final AlarmController controller = controller();
        controller.updateNotificationsAndSchedule(null, controller.getAlarmState(), true);
        reloadAlarms();
    }

    /**
     * Reads the alarms again from the database and tells the listeners (the alarm tab among them)
     * what changed there; the controller calls it after each change it made.
     */
    final synchronized void reloadAlarms() {
        reload(getSnapshot());
    }

    /** Reads the alarms again and, on the main thread, tells the listeners what changed since before. */
    private void reload(AlarmInstanceGroup before) {
        this.alarms = null;
        final AlarmInstanceGroup after = getSnapshot();
        if (!before.equals(after)) {
            getHandler().post(() -> notifyListeners(before, after));
        }
    }

    private void notifyListeners(AlarmInstanceGroup before, AlarmInstanceGroup after) {
        this.executor.blackout = after;
        final StateTransition transition = new StateTransition(before, after);
        for (Object listener : (Collection) this.executor.weekdays) {
            ((AlarmEventListener) listener).onStateChanged(transition);
        }
    }

    /** Every notification is posted again, by the controller. */
    public final void rescheduleAll() {
        controller().rescheduleAll();
    }

    /** ResetAlarmsTask's rebuild of every notification from none: the controller's. */
    public final void updateNotifications(AlarmInstanceGroup before, AlarmInstanceGroup after) {
        rescheduleAll();
    }
}
