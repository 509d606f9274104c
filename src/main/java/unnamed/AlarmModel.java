package unnamed;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.android.deskclock.DeskClock;
import com.android.deskclock.alarms.AlarmReceiver;
import com.android.deskclock.alarms.AlarmService;

import com.google.common.collect.ImmutableList;

import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The alarm model (data/AlarmModel) of the newer alarm set: alarm templates (Alarm2) and their
 * scheduled instances (AlarmInstance2) in a lazily loaded, id-sorted cache read from the AlarmDAO
 * database. The rules are those of AlarmController, the scheduler of the older set: every change
 * goes to the database and the cache, and each top-level change takes a snapshot first and ends
 * with applySnapshot, which deletes finished alarms and instances, checks invariants, commits the
 * transaction, programs AlarmManager, rebuilds notifications, tracks the battery receiver while an
 * instance sunrises, tells the listeners and hands a newly firing or sunrising instance to
 * AlarmService. Alarm2 and AlarmInstance2 are immutable, so each change stores its result with
 * updateAlarm. Public changes are synchronized, since the background tasks and DataModel call them
 * from several threads.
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
    private static final Comparator ID_ORDER = Comparator.comparingLong(alarm -> ((Alarm2) alarm).alarmId);

    /** Notification ids of the three group summaries (groups: NotificationSupport's bare sort keys 1, 2, 3). */
    private static final int UPCOMING_SUMMARY_ID = 2147483646;
    private static final int SNOOZED_SUMMARY_ID = 2147483644;
    private static final int MISSED_SUMMARY_ID = 2147483643;
    /** Notification id AlarmService posts the firing or sunrise notification under. */
    private static final int FIRING_NOTIFICATION_ID = 2147483645;

    final ProviderComponent component;
    public final Context context;
    final Clock clock;
    final ActivityForegroundTracker foregroundModel;
    final ClearcutEventTrackerImpl analytics;
    final SharedHolder sharedHolder;
    final Optional firstOptional;
    final Optional secondOptional;
    /** Lazily gives the RingtoneCache whose titles LoadAlarmsTask primes. */
    public final krl settingsLazy;
    final MediaSessionBinder backgroundExecutor;
    final SystemStateMonitor permissions;
    final ResourceHolder features;
    /** Lazily gives the assistant workflow DAO that AssistantWorkflowLoader loads. */
    public final krl timeLazy;
    final ClockSettingsRepository metricsProvider;
    final DefaultRingtone musicConfig;
    /** Notification channels, posting and the event log (logEvent). */
    public final NotificationSupport metrics;
    /** The alarm settings (crescendo, volume button) that DataModel and RestoreSettingsTask read. */
    public final ResourceHolder volumeSettings;
    final BackupAlarmScheduler backupScheduler;
    final MediaSessionBinder secondExecutor;
    final AlarmDateFormats datePatterns;
    /**
     * The listener registry: instances holds listeners still waiting for their first snapshot,
     * weekdays those already served, and blackout the last snapshot handed out.
     */
    public final AlarmTextLayout executor;
    final AlarmNotificationFactory notificationFactory;
    final BedtimeModelImpl networkMonitor;
    /** Lazily gives the BedtimeModelImpl whose settings LoadAlarmsTask reads. */
    public final krl settingsStore;
    /** The ringtone model; LoadAlarmsTask refreshes its persisted custom ringtones. */
    public final RingtoneModel alarmStore;
    public final DefaultRingtone defaultRingtone;
    final krl fourthLazy;
    final krl fifthLazy;
    final krl sixthLazy;

    /** The settings DAO over the device-protected default preferences, as the other models use them. */
    private PreferencesHolder settingsDao;

    /**
     * Null until the first getAlarms2 call loads it; afterwards the single in-memory list that the
     * changes below edit in place, sorted by alarm id.
     */
    List alarms;

    /**
     * Registered while an instance sunrises (the soonest instance appeared); an unplug then moves
     * sunrising instances back to HIGH_NOTIFICATION through ReloadAlarmsTask.
     */
    public AlarmEventReceiver batteryReceiver;

    /** Pending broadcast results, keyed by instance id, finished once AlarmService took over. */
    public final Map pendingResults = new ConcurrentHashMap();

    /**
     * Only stores its collaborators; no database access happens until the first getAlarms2 call.
     * ProviderComponent passes itself before its own fields are set, so nothing here reads it.
     */
    public AlarmModel(ProviderComponent component, Context context, Clock clock, ActivityForegroundTracker foregroundModel,
            ClearcutEventTrackerImpl analytics, SharedHolder sharedHolder, Optional firstOptional, Optional secondOptional,
            krl ringtoneCacheLazy, MediaSessionBinder backgroundExecutor, SystemStateMonitor permissions,
            ResourceHolder features, krl workflowDaoLazy, ClockSettingsRepository metricsProvider, DefaultRingtone musicConfig,
            NotificationSupport notificationSupport, ResourceHolder alarmSettings, BackupAlarmScheduler backupScheduler,
            MediaSessionBinder secondExecutor, AlarmDateFormats datePatterns, AlarmTextLayout listenerRegistry,
            AlarmNotificationFactory notificationFactory, BedtimeModelImpl networkMonitor, krl bedtimeModelLazy,
            RingtoneModel ringtoneModel, krl fourthLazy, krl fifthLazy, krl sixthLazy) {
        this.component = component;
        this.context = context;
        this.clock = clock;
        this.foregroundModel = foregroundModel;
        this.analytics = analytics;
        this.sharedHolder = sharedHolder;
        this.firstOptional = firstOptional;
        this.secondOptional = secondOptional;
        this.settingsLazy = ringtoneCacheLazy;
        this.backgroundExecutor = backgroundExecutor;
        this.permissions = permissions;
        this.features = features;
        this.timeLazy = workflowDaoLazy;
        this.metricsProvider = metricsProvider;
        this.musicConfig = musicConfig;
        this.metrics = notificationSupport;
        this.volumeSettings = alarmSettings;
        this.backupScheduler = backupScheduler;
        this.secondExecutor = secondExecutor;
        this.datePatterns = datePatterns;
        this.executor = listenerRegistry;
        this.notificationFactory = notificationFactory;
        this.networkMonitor = networkMonitor;
        this.settingsStore = bedtimeModelLazy;
        this.alarmStore = ringtoneModel;
        this.defaultRingtone = ringtoneModel.defaultRingtone;
        this.fourthLazy = fourthLazy;
        this.fifthLazy = fifthLazy;
        this.sixthLazy = sixthLazy;
    }

    /** The listener registry's main-thread handler. */
    private Handler getHandler() {
        return (Handler) ((kotlin.Lazy) this.executor.pointInTime).getValue();
    }

    private PreferencesHolder getSettingsDao() {
        if (this.settingsDao == null) {
            this.settingsDao = new PreferencesHolder(
                    PreferenceManager.getDefaultSharedPreferences(this.context.createDeviceProtectedStorageContext()));
        }
        return this.settingsDao;
    }

    /** Now, from the injected clock, in the default time zone. */
    private Calendar now() {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(this.clock.now().toEpochMilli());
        return calendar;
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

    /** The "auto_silence" setting in minutes; zero or less means a firing alarm never times out. */
    private int getAutoSilenceMinutes() {
        return Integer.parseInt(getSettingsDao().store.getString("auto_silence", "10"));
    }

    /**
     * Loads the cache on first use from both tables and returns the live, id-sorted list. Alarms
     * without a stored ringtone use the default alarm ringtone; instances keep a null ringtone.
     */
    public final synchronized List getAlarms2() {
        if (this.alarms == null) {
            final SQLiteDatabase db = AlarmDao.getDatabase(this.context);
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
            } finally {
                // Reading opens no transaction; this only drops the cached connection.
                AlarmDao.closeDatabase();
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

    /** The current alarms and their instances, taken before a change so applySnapshot can compare. */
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

    /** The first wakeup alarm in id order, or null; applySnapshot allows at most one. */
    public final synchronized Alarm2 findWakeupAlarm() {
        for (Object alarm : getAlarms2()) {
            if (((Alarm2) alarm).wakeup) {
                return (Alarm2) alarm;
            }
        }
        return null;
    }

    /**
     * Stores the changed copy of a cached alarm (found by id) and keeps the cache sorted. Only the
     * cache changes; the database rows were written by the change that built the copy.
     */
    public final synchronized void updateAlarm(Alarm2 alarm) {
        final List alarms = getAlarms2();
        for (int i = 0; i < alarms.size(); i++) {
            if (((Alarm2) alarms.get(i)).alarmId == alarm.alarmId) {
                alarms.set(i, alarm);
                alarms.sort(ID_ORDER);
                return;
            }
        }
        throw new IllegalStateException("Alarm is not cached: " + alarm.alarmId);
    }

    /**
     * Inserts the template, gives an enabled alarm its first instance and caches it. A null
     * snapshot makes this a top-level change that ends with applySnapshot; a caller batching
     * several changes passes its own and applies it later.
     */
    public final synchronized Alarm2 addAlarm(Alarm2 template, AlarmInstanceGroup snapshot) {
        final AlarmInstanceGroup before = snapshot == null ? getSnapshot() : snapshot;
        Alarm2 alarm;
        try {
            alarm = AlarmDao.insertTemplate(this.context, template);
            if (alarm.enabled) {
                alarm = createInstance(alarm, now());
            }
            getAlarms2().add(alarm);
            getAlarms2().sort(ID_ORDER);
        } catch (Throwable e) {
            if (snapshot == null) {
                applySnapshot(before, false);
            }
            throw e;
        }
        if (snapshot == null) {
            applySnapshot(before, true);
        }
        return alarm;
    }

    public final Alarm2 addAlarm(Alarm2 template) {
        return addAlarm(template, null);
    }

    /**
     * Builds the next instance from the alarm's own rules and stores it, unless a non-dismissed
     * instance already sits at that time; the cache is left to the caller.
     */
    public final synchronized Alarm2 createInstance(Alarm2 alarm, Calendar calendar) {
        final DockSchedule dock = AlarmDao.getConnectedDock(this.context, false);
        final AlarmInstance2 candidate = alarm.createInstance(new AlarmTimeline(alarm, calendar), dock);
        for (Object existing : alarm.instances) {
            final AlarmInstance2 instance = (AlarmInstance2) existing;
            if (!instance.isDismissed() && instance.getCalendar().equals(candidate.getCalendar())) {
                logger.info("Attempted to create new alarm instance but found existing instance: %s", instance);
                return alarm;
            }
        }
        final AlarmInstance2 stored = AlarmDao.insertInstance(this.context, candidate);
        logger.info("Created new alarm instance: %s", stored);
        return alarm.withInstance(stored);
    }

    /** Deletes the instance row and returns the alarm without it; the cache is left to the caller. */
    public final synchronized Alarm2 deleteInstance(Alarm2 alarm, AlarmInstance2 instance) {
        AlarmDao.deleteInstance(this.context, instance);
        return alarm.withoutInstance(instance);
    }

    /**
     * Deletes the instance rows, then the template row, and drops the alarm from the cache.
     * Returns whether a template row was deleted. The snapshot follows the rule of addAlarm.
     */
    public final synchronized boolean deleteAlarm(Alarm2 alarm, AlarmInstanceGroup snapshot) {
        final AlarmInstanceGroup before = snapshot == null ? getSnapshot() : snapshot;
        boolean deleted;
        try {
            for (Object instance : alarm.instances) {
                AlarmDao.deleteInstance(this.context, (AlarmInstance2) instance);
            }
            final int count = AlarmDao.openTransaction(this.context)
                    .delete("alarm_templates", "_id = ?", new String[] {String.valueOf(alarm.alarmId)});
            if (count > 1) {
                throw new IllegalStateException("Unexpected count: " + count);
            }
            deleted = count == 1;
            logger.info("Removed alarm: %s", alarm);
            final List alarms = getAlarms2();
            for (int i = alarms.size() - 1; i >= 0; i--) {
                if (((Alarm2) alarms.get(i)).alarmId == alarm.alarmId) {
                    alarms.remove(i);
                }
            }
        } catch (Throwable e) {
            if (snapshot == null) {
                applySnapshot(before, false);
            }
            throw e;
        }
        if (snapshot == null) {
            applySnapshot(before, true);
        }
        return deleted;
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
     * Writes newAlarm to its template row and reconciles the instances: with an unchanged schedule
     * label, vibrate and ringtone go to the active instances; otherwise obsolete instances are
     * deleted and an enabled alarm gets a new one from now. The snapshot follows the rule of
     * addAlarm; the reconciled alarm is cached and returned.
     */
    public final synchronized Alarm2 updateAlarm(Alarm2 oldAlarm, Alarm2 newAlarm, AlarmInstanceGroup snapshot) {
        if (oldAlarm == newAlarm) {
            return oldAlarm;
        }
        final AlarmInstanceGroup before = snapshot == null ? getSnapshot() : snapshot;
        Alarm2 alarm = newAlarm;
        try {
            final int count = AlarmDao.openTransaction(this.context).update("alarm_templates",
                    TimeValueType.alarmValues(newAlarm), "_id = ?", new String[] {String.valueOf(newAlarm.alarmId)});
            if (count > 1) {
                throw new IllegalStateException("Unexpected count: " + count);
            }
            // Instances on days no longer selected go, except snoozed ones.
            if (!oldAlarm.daysOfWeek.equals(newAlarm.daysOfWeek)) {
                for (Object item : newAlarm.instances) {
                    final AlarmInstance2 instance = (AlarmInstance2) item;
                    if (!instance.isSnoozed() && newAlarm.isRepeating()
                            && !newAlarm.daysOfWeek.containsDay(instance.getCalendar().get(Calendar.DAY_OF_WEEK))) {
                        alarm = deleteInstance(alarm, instance);
                    }
                }
            }
            final Calendar now = now();
            final Calendar next = alarm.nextNonBlackoutTime(now, true);
            if (oldAlarm.enabled == alarm.enabled && oldAlarm.nextNonBlackoutTime(now, true).equals(next)
                    && alarm.findInstanceAfter(next) != null) {
                // Same schedule: copy label, vibrate and ringtone to the instances still to come.
                for (Object item : alarm.instances) {
                    final AlarmInstance2 instance = (AlarmInstance2) item;
                    if (!instance.isActive()) {
                        continue;
                    }
                    if (TextUtils.equals(instance.label, alarm.label) && instance.vibrate == alarm.vibrate
                            && Objects.equals(instance.ringtoneUri, alarm.ringtone)) {
                        continue;
                    }
                    final AlarmInstance2 updated = new AlarmInstance2(instance.alarmId, instance.instanceId,
                            instance.state, instance.year, instance.month, instance.day, instance.hour,
                            instance.minute, alarm.vibrate, alarm.getRingtoneUri(), alarm.label, instance.wakeup,
                            instance.missedReason);
                    AlarmDao.updateInstance(this.context, updated);
                    alarm = alarm.replaceInstance(updated);
                }
            } else {
                // The schedule changed: replace the obsolete instances. Missed ones stay while
                // disabled, predismissed ones while enabled, dismissed ones until applySnapshot.
                for (Object item : alarm.instances) {
                    final AlarmInstance2 instance = (AlarmInstance2) item;
                    if (!alarm.enabled && instance.isMissed()) {
                        continue;
                    }
                    if (alarm.enabled && instance.isPredismissed()) {
                        continue;
                    }
                    if (!instance.isDismissed()) {
                        alarm = deleteInstance(alarm, instance);
                    }
                }
                if (alarm.enabled) {
                    alarm = createInstance(alarm, now);
                }
            }
            logger.info("Updated alarm from: %s to: %s", oldAlarm, alarm);
            updateAlarm(alarm);
        } catch (Throwable e) {
            if (snapshot == null) {
                applySnapshot(before, false);
            }
            throw e;
        }
        if (snapshot == null) {
            applySnapshot(before, true);
        }
        return alarm;
    }

    /** Gives the alarm a new ringtone, refreshing at once (ProviderCleanupTask resets ringtones this way). */
    public final synchronized Alarm2 updateRingtone(Alarm2 alarm, Uri ringtone) {
        final Alarm2 cached = getAlarmById(alarm.alarmId);
        if (cached == null) {
            return null;
        }
        return updateAlarm(cached, cached.withRingtone(ringtone), null);
    }

    /** Moves the instance to newState with the snooze length from settings; see setInstanceState. */
    public final Alarm2 setStateWithReason(Alarm2 alarm, AlarmInstance2 instance, AlarmState3 newState,
            Optional missedReason, AlarmInstanceGroup snapshot) {
        return setInstanceState(alarm, instance, newState, missedReason, snapshot, snoozeMinutes(0));
    }

    /**
     * Moves one instance to newState. FIRING becomes MISSED (with its reason) when the app may not
     * ring: background restricted or firing notifications blocked while not in the foreground, or a
     * VR session. PREDISMISSED becomes DISMISSED for a one-time alarm, SNOOZED moves the instance
     * snoozeMinutes from now. An enabled alarm left without an active instance then gets its next
     * one, or is disabled when it does not repeat. Returns the stored alarm.
     */
    public final synchronized Alarm2 setInstanceState(Alarm2 alarm, AlarmInstance2 instance, AlarmState3 newState,
            Optional missedReason, AlarmInstanceGroup snapshot, int snoozeMinutes) {
        return setInstanceState(alarm, instance, newState, missedReason, snapshot, snoozeMinutes, null);
    }

    /**
     * Snoozes the instance for snoozeMinutes counted from the given time (a snooze the paired
     * watch made then); see setInstanceState.
     */
    public final synchronized Alarm2 snoozeFrom(Alarm2 alarm, AlarmInstance2 instance, Calendar from, int snoozeMinutes) {
        return setInstanceState(alarm, instance, AlarmState3.SNOOZED, Optional.empty(), null, snoozeMinutes, from);
    }

    /** setInstanceState, a snooze counted from snoozeFrom, or from now when it is null. */
    private Alarm2 setInstanceState(Alarm2 alarm, AlarmInstance2 instance, AlarmState3 newState,
            Optional missedReason, AlarmInstanceGroup snapshot, int snoozeMinutes, Calendar snoozeFrom) {
        if (newState == instance.state) {
            return alarm;
        }
        final AlarmInstanceGroup before = snapshot == null ? getSnapshot() : snapshot;
        MissedReason reason = (MissedReason) missedReason.orElse(null);
        Alarm2 newAlarm;
        try {
            if (newState == AlarmState3.FIRING || newState == AlarmState3.SUNRISE) {
                AlarmIssueReason blocked = null;
                if (!isInForeground()) {
                    if (isBackgroundRestricted()) {
                        blocked = AlarmIssueReason.BACKGROUND_RESTRICTED;
                    } else if (this.metrics.isFiringChannelBlocked(false)) {
                        blocked = AlarmIssueReason.BLOCKED_FIRING_NOTIFICATION;
                    }
                }
                if (blocked != null && newState == AlarmState3.SUNRISE) {
                    // A sunrise that cannot be shown is skipped; the instance keeps its state.
                    logger.warn("Missing sunrise due to %s", blocked);
                    if (snapshot == null) {
                        applySnapshot(before, false);
                    }
                    return alarm;
                }
                final int uiMode = this.context.getResources().getConfiguration().uiMode;
                if (blocked == null && newState == AlarmState3.FIRING
                        && (uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_VR_HEADSET) {
                    logger.warn("Missing alarm that could not be fired due to active VR session");
                    newState = AlarmState3.MISSED;
                } else if (blocked != null) {
                    logger.warn("Missing alarm that could not be fired: %s", blocked);
                    reason = new MissedReason(blocked, ImmutableList.of());
                    newState = AlarmState3.MISSED;
                }
            }

            AlarmInstance2 updated = instance;
            if (newState == AlarmState3.PREDISMISSED && !alarm.isRepeating()) {
                newState = AlarmState3.DISMISSED;
            } else if (newState == AlarmState3.SNOOZED) {
                final Calendar snoozed = snoozeFrom == null ? now() : (Calendar) snoozeFrom.clone();
                snoozed.add(Calendar.MINUTE, snoozeMinutes);
                updated = new AlarmInstance2(instance.alarmId, instance.instanceId, instance.state,
                        snoozed.get(Calendar.YEAR), snoozed.get(Calendar.MONTH), snoozed.get(Calendar.DAY_OF_MONTH),
                        snoozed.get(Calendar.HOUR_OF_DAY), snoozed.get(Calendar.MINUTE), instance.vibrate,
                        instance.getRingtoneUri(), instance.label, instance.wakeup, instance.missedReason);
                logger.info("Snoozing instance %d for %d minutes", instance.instanceId, snoozeMinutes);
            }
            logger.info("Adjusting state from %s to %s for alarm %d, instance %d", instance.state, newState,
                    alarm.alarmId, instance.instanceId);
            updated = new AlarmInstance2(updated.alarmId, updated.instanceId, newState, updated.year, updated.month,
                    updated.day, updated.hour, updated.minute, updated.vibrate, updated.getRingtoneUri(),
                    updated.label, updated.wakeup, newState == AlarmState3.MISSED ? reason : updated.missedReason);
            AlarmDao.updateInstance(this.context, updated);
            newAlarm = alarm.replaceInstance(updated);

            if (newAlarm.enabled && !hasActiveInstance(newAlarm)) {
                if (newAlarm.isRepeating()) {
                    // After a predismiss the next instance counts from the predismissed time.
                    final Calendar from = newState == AlarmState3.PREDISMISSED ? updated.getCalendar() : now();
                    newAlarm = createInstance(newAlarm, from);
                } else {
                    // A one-time alarm is done: disable it, keeping deleteAfterUse (which
                    // withEnabled would clear) so applySnapshot can still delete it.
                    final Alarm2 done = newAlarm;
                    newAlarm = updateAlarm(done, new Alarm2(done.alarmId, done.externalUuid, false, done.hour,
                            done.minute, done.daysOfWeek, done.blackout, done.vibrate, done.getRingtoneUri(),
                            done.label, done.workflowTitle, done.workflow, done.wakeup, done.deleteAfterUse,
                            done.weatherBrief, done.createdTime, done.lastUpdatedTime, done.createdByDevice,
                            done.createdByNode, done.lastUpdatedByNode, done.instances), before);
                }
            }
            updateAlarm(newAlarm);
        } catch (Throwable e) {
            if (snapshot == null) {
                applySnapshot(before, false);
            }
            throw e;
        }
        if (snapshot == null) {
            applySnapshot(before, true);
        }
        return getAlarmById(newAlarm.alarmId);
    }

    private static boolean hasActiveInstance(Alarm2 alarm) {
        for (Object instance : alarm.instances) {
            if (((AlarmInstance2) instance).isActive()) {
                return true;
            }
        }
        return false;
    }

    private boolean isInForeground() {
        final ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    private boolean isBackgroundRestricted() {
        return Build.VERSION.SDK_INT >= 28
                && ((ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE)).isBackgroundRestricted();
    }

    /**
     * Moves every sunrising instance back to HIGH_NOTIFICATION, logging the halt reason for each
     * (ReloadAlarmsTask does this once the device is unplugged), with one refresh at the end.
     */
    public final synchronized void markHighNotificationInstances(int haltReason) {
        final AlarmInstanceGroup before = getSnapshot();
        try {
            for (Object item : before.alarms) {
                Alarm2 alarm = (Alarm2) item;
                for (Object instance : alarm.instances) {
                    if (((AlarmInstance2) instance).isSunrise()) {
                        this.metrics.logEvent(haltReason);
                        alarm = setInstanceState(alarm, (AlarmInstance2) instance, AlarmState3.HIGH_NOTIFICATION,
                                Optional.empty(), before, 0);
                    }
                }
            }
        } catch (Throwable e) {
            applySnapshot(before, false);
            throw e;
        }
        applySnapshot(before, true);
    }

    /**
     * Moves each instance to the state its time calls for now: notifications two hours and thirty
     * minutes ahead, sunrise fifteen minutes ahead where it applies, firing at the alarm time, missed
     * after the auto-silence time, dismissed twelve hours after being missed. The PendingResult of
     * the update broadcast is kept until AlarmService takes over, or finished.
     */
    public final synchronized void updateInstanceStates(BroadcastReceiver.PendingResult result) {
        final AlarmInstanceGroup before = getSnapshot();
        final Calendar now = now();
        final int autoSilence = getAutoSilenceMinutes();
        try {
            for (Object item : before.alarms) {
                Alarm2 alarm = (Alarm2) item;
                for (Object element : alarm.instances) {
                    final AlarmInstance2 instance = (AlarmInstance2) element;
                    final AlarmState3 target = targetState(instance, now, autoSilence);
                    if (target != null && target != instance.state) {
                        final Optional reason = target == AlarmState3.MISSED
                                ? Optional.of(new MissedReason(AlarmIssueReason.ALARM_FIRED_UNTIL_AUTO_SILENCE_DEFAULT, ImmutableList.of()))
                                : Optional.empty();
                        alarm = setInstanceState(alarm, instance, target, reason, before, 0);
                    }
                }
            }
        } catch (Throwable e) {
            applySnapshot(before, false);
            if (result != null) {
                result.finish();
            }
            throw e;
        }
        applySnapshot(result, before, true);
    }

    private AlarmState3 targetState(AlarmInstance2 instance, Calendar now, int autoSilence) {
        final boolean due = !now.before(instance.getCalendar());
        switch (instance.state) {
            case SCHEDULED:
            case LOW_NOTIFICATION:
            case NO_NOTIFICATION:
            case HIGH_NOTIFICATION:
            case SUNRISE:
            case SNOOZED:
                if (due) {
                    return AlarmState3.FIRING;
                }
                if (instance.state == AlarmState3.NO_NOTIFICATION || instance.state == AlarmState3.SNOOZED
                        || instance.state == AlarmState3.SUNRISE) {
                    return null;
                }
                if (!now.before(instance.getCalendarHalfHourBefore())) {
                    return AlarmState3.HIGH_NOTIFICATION;
                }
                if (instance.state == AlarmState3.SCHEDULED && !now.before(instance.getCalendarTwoHoursBefore())) {
                    return AlarmState3.LOW_NOTIFICATION;
                }
                return null;
            case PREDISMISSED:
            case BLACKOUT:
                return due ? AlarmState3.DISMISSED : null;
            case FIRING:
                return autoSilence > 0 && !now.before(instance.getCalendarOffsetMinutes(autoSilence))
                        ? AlarmState3.MISSED : null;
            case MISSED:
                return !now.before(instance.getCalendarTwelveHoursLater()) ? AlarmState3.DISMISSED : null;
            default:
                return null;
        }
    }

    /** See the three-argument form; no broadcast result is waiting here. */
    public final void applySnapshot(AlarmInstanceGroup before, boolean changed) {
        applySnapshot(null, before, changed);
    }

    /**
     * Ends a change begun with the snapshot before. Without a change (a failure) the open
     * transaction is rolled back and the cache reloaded from the database on next use. Otherwise,
     * in order: delete-after-use alarms with only finished instances and dismissed instances go,
     * the invariants are checked (unique external uuids, at most one wakeup alarm, which repeats),
     * the transaction is committed, the system alarm clock and the next state update are set in
     * AlarmManager and, when the alarms differ, notifications, the battery receiver and the
     * listeners are updated; last a newly firing or sunrising instance goes to AlarmService.
     */
    public final synchronized void applySnapshot(BroadcastReceiver.PendingResult result, AlarmInstanceGroup before,
            boolean changed) {
        if (!changed) {
            final SQLiteDatabase db = AlarmDao.database;
            if (db != null && db.inTransaction()) {
                db.endTransaction();
            }
            AlarmDao.database = null;
            this.alarms = null;
            return;
        }

        for (Object item : getSnapshot().alarms) {
            Alarm2 alarm = (Alarm2) item;
            if (alarm.deleteAfterUse && !alarm.instances.isEmpty()) {
                boolean done = true;
                for (Object instance : alarm.instances) {
                    if (!((AlarmInstance2) instance).isDismissed() && !((AlarmInstance2) instance).isPredismissed()) {
                        done = false;
                        break;
                    }
                }
                if (done) {
                    deleteAlarm(alarm, before);
                    continue;
                }
            }
            for (Object instance : alarm.instances) {
                if (((AlarmInstance2) instance).isDismissed()) {
                    alarm = deleteInstance(alarm, (AlarmInstance2) instance);
                }
            }
            updateAlarm(alarm);
        }

        final AlarmInstanceGroup after = getSnapshot();
        final Set uuids = new android.util.ArraySet();
        int wakeupCount = 0;
        for (Object item : after.alarms) {
            final Alarm2 alarm = (Alarm2) item;
            if (alarm.externalUuid != null && !uuids.add(alarm.externalUuid)) {
                throw new IllegalStateException("Duplicate external uuid found: " + alarm.externalUuid);
            }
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
            throw new IllegalStateException("Detected " + wakeupCount + " wakeup alarms");
        }

        AlarmDao.closeDatabase();

        scheduleAlarmClock(after);
        scheduleNextUpdate(after);

        if (!before.equals(after)) {
            updateNotifications(before, after);
            updateBatteryReceiver(before, after);
            // Listeners run on the main thread after this change returns.
            getHandler().post(() -> notifyListeners(before, after));
            // The older AlarmController, whose instance updates and notification actions read the
            // same alarms from its own cache, reads them again (on its alarm thread) before its next use.
            final AppComponents app = ClockFacade.INSTANCE.app;
            if (app != null) {
                AlarmThread.execute(app.alarmController::reloadAlarms);
            }
        }

        if (!fireIfNeeded(result, before, after) && !sunriseIfNeeded(result, before, after) && result != null) {
            getHandler().post(result::finish);
        }
    }

    /**
     * Reads the alarms again from the database and tells the listeners (the alarm tab among them)
     * what changed there; the older AlarmController calls it after it changed alarms.db, e.g. a
     * snooze or dismiss from the firing notification.
     */
    final void reloadAlarms() {
        final AlarmInstanceGroup before;
        final AlarmInstanceGroup after;
        synchronized (this) {
            before = getSnapshot();
            this.alarms = null;
            after = getSnapshot();
        }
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

    /** The system alarm clock shows the next upcoming instance and opens it in DeskClock. */
    private void scheduleAlarmClock(AlarmInstanceGroup after) {
        final AlarmManager alarmManager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
        final AlarmInstance2 next = after.findEarliestInstance();
        final Calendar time = next == null ? null : next.getCalendar();
        final Intent updateIntent = AlarmReceiver.createUpdateAlarmInstancesIntent(this.context, time);
        if (time == null) {
            final PendingIntent pending = PendingIntent.getBroadcast(this.context, 1, updateIntent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
            logger.info("Removing AlarmClockInfo");
            if (pending != null) {
                alarmManager.cancel(pending);
                pending.cancel();
            }
            return;
        }
        logger.info("Setting upcoming AlarmClockInfo for instance: %d", next.instanceId);
        final PendingIntent pending = PendingIntent.getBroadcast(this.context, 1, updateIntent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        final Intent view = new Intent(this.context, DeskClock.class)
                .putExtra("com.android.deskclock.extra.EXPANDED_ALARM_ID", next.alarmId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        final PendingIntent show = PendingIntent.getActivity(this.context, (int) next.alarmId, view,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(time.getTimeInMillis(), show), pending);
        // Backup updates shortly after the alarm time, in case the alarm clock broadcast is lost;
        // each is keyed by the firing time, and an extra update only re-checks the states.
        this.backupScheduler.scheduleFiringBackups(time, BackupRequestType.FIRING,
                AlarmReceiver.createUpdateAlarmInstancesIntent(this.context, time));
    }

    /**
     * Schedules an exact wakeup at the earliest state change of any instance (notification times,
     * sunrise, alarm time, auto-silence, missed expiry) that the alarm clock does not already cover.
     */
    private void scheduleNextUpdate(AlarmInstanceGroup after) {
        final AlarmManager alarmManager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
        final AlarmInstance2 next = after.findEarliestInstance();
        final Calendar nextAlarmTime = next == null ? null : next.getCalendar();
        final Calendar now = now();
        final int autoSilence = getAutoSilenceMinutes();
        final boolean docked = AlarmDao.getConnectedDock(this.context, false) != null;
        Calendar earliest = null;
        for (Object item : after.instances) {
            final AlarmInstance2 instance = (AlarmInstance2) item;
            Calendar time;
            switch (instance.state) {
                case SCHEDULED:
                    time = instance.getCalendarTwoHoursBefore();
                    break;
                case LOW_NOTIFICATION:
                    time = instance.getCalendarHalfHourBefore();
                    break;
                case NO_NOTIFICATION:
                case HIGH_NOTIFICATION:
                    time = instance.getCalendar();
                    if (docked && now.before(instance.getCalendarFifteenMinutesBefore())) {
                        time = instance.getCalendarFifteenMinutesBefore();
                    }
                    break;
                case SNOOZED:
                case PREDISMISSED:
                case SUNRISE:
                case BLACKOUT:
                    time = instance.getCalendar();
                    break;
                case FIRING:
                    time = autoSilence <= 0 ? null : instance.getCalendarOffsetMinutes(autoSilence);
                    break;
                case MISSED:
                    time = instance.getCalendarTwelveHoursLater();
                    break;
                default:
                    time = null;
                    break;
            }
            if (time != null && (earliest == null || time.before(earliest))) {
                earliest = time;
            }
        }
        if (Objects.equals(nextAlarmTime, earliest)) {
            earliest = null;
        }
        final Intent updateIntent = AlarmReceiver.createUpdateAlarmInstancesIntent(this.context, earliest);
        if (earliest == null) {
            final PendingIntent pending = PendingIntent.getBroadcast(this.context, 0, updateIntent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
            if (pending != null) {
                alarmManager.cancel(pending);
                pending.cancel();
            }
            return;
        }
        final PendingIntent pending = PendingIntent.getBroadcast(this.context, 0, updateIntent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, earliest.getTimeInMillis(), pending);
        this.backupScheduler.scheduleFiringBackups(earliest, BackupRequestType.STATE_CHANGE,
                AlarmReceiver.createUpdateAlarmInstancesIntent(this.context, earliest));
    }

    /** Registers the battery receiver when a soonest instance appears, and drops it when none is left. */
    private void updateBatteryReceiver(AlarmInstanceGroup before, AlarmInstanceGroup after) {
        final AlarmInstance2 oldSoonest = before.findEarliestInstance();
        final AlarmInstance2 newSoonest = after.findEarliestInstance();
        if (oldSoonest == null && newSoonest != null && this.batteryReceiver == null) {
            this.batteryReceiver = new AlarmEventReceiver(this);
            this.context.registerReceiver(this.batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        } else if (oldSoonest != null && newSoonest == null && this.batteryReceiver != null) {
            this.context.unregisterReceiver(this.batteryReceiver);
            this.batteryReceiver = null;
        }
    }

    /** Finishes and forgets the broadcast result kept for the instance (AlarmService is done with it). */
    public final void finishPendingResult(long instanceId) {
        final BroadcastReceiver.PendingResult result = (BroadcastReceiver.PendingResult) this.pendingResults.remove(instanceId);
        if (result != null) {
            result.finish();
        }
    }

    private void keepPendingResult(BroadcastReceiver.PendingResult result, long instanceId) {
        if (result == null) {
            return;
        }
        final BroadcastReceiver.PendingResult previous =
                (BroadcastReceiver.PendingResult) this.pendingResults.put(instanceId, result);
        if (previous != null) {
            logger.error("Replaced PendingResult for instance %d", instanceId);
            previous.finish();
        }
    }

    private static AlarmInstance2 findFiring(AlarmInstanceGroup group) {
        for (Object instance : group.instances) {
            if (((AlarmInstance2) instance).isFiring()) {
                return (AlarmInstance2) instance;
            }
        }
        return null;
    }

    private static AlarmInstance2 findSunrising(AlarmInstanceGroup group) {
        for (Object instance : group.instances) {
            if (((AlarmInstance2) instance).isSunrise()) {
                return (AlarmInstance2) instance;
            }
        }
        return null;
    }

    /** Starts AlarmService for a newly firing instance, with the firing notification. */
    private boolean fireIfNeeded(BroadcastReceiver.PendingResult result, AlarmInstanceGroup before,
            AlarmInstanceGroup after) {
        final AlarmInstance2 oldFiring = findFiring(before);
        final AlarmInstance2 firing = findFiring(after);
        if (firing == null || (oldFiring != null && oldFiring.instanceId == firing.instanceId)) {
            return false;
        }
        final Alarm2 alarm = after.findAlarmById(firing.alarmId);
        final boolean blocked = this.metrics.isFiringChannelBlocked(false) || isBackgroundRestricted();
        final Notification notification = this.notificationFactory.buildFiringNotification(alarm, firing, blocked);
        final Intent intent = new Intent(this.context, AlarmService.class)
                .setAction("com.android.deskclock.action.FIRE_INSTANCE")
                .putExtra("com.android.deskclock.extra.ALARM_INSTANCE_ID", firing.instanceId)
                .putExtra("com.android.deskclock.extra.RINGTONE_URI", firing.getRingtoneUri())
                .putExtra("com.android.deskclock.extra.VIBRATE", firing.vibrate)
                .putExtra("com.android.deskclock.extra.NOTIFICATION_ID", FIRING_NOTIFICATION_ID)
                .putExtra("com.android.deskclock.extra.NOTIFICATION", notification)
                .putExtra("com.android.deskclock.extra.NOTIFICATION_BLOCKED", blocked);
        keepPendingResult(result, firing.instanceId);
        return startAlarmService(intent, notification, blocked);
    }

    /** Starts AlarmService for a newly sunrising instance, with the pre-dismiss notification. */
    private boolean sunriseIfNeeded(BroadcastReceiver.PendingResult result, AlarmInstanceGroup before,
            AlarmInstanceGroup after) {
        if (findFiring(after) != null) {
            return false;
        }
        final AlarmInstance2 sunrising = findSunrising(after);
        final AlarmInstance2 oldSunrising = findSunrising(before);
        if (sunrising == null || (oldSunrising != null && oldSunrising.instanceId == sunrising.instanceId
                && findFiring(before) == null)) {
            return false;
        }
        final boolean blocked = this.metrics.isFiringChannelBlocked(false) || isBackgroundRestricted();
        final Notification notification = this.notificationFactory.buildPreDismissNotification(sunrising, blocked);
        final Intent intent = new Intent(this.context, AlarmService.class)
                .setAction("com.android.deskclock.action.SUNRISE_INSTANCE")
                .putExtra("com.android.deskclock.extra.ALARM_INSTANCE_ID", sunrising.instanceId)
                .putExtra("com.android.deskclock.extra.NOTIFICATION_ID", FIRING_NOTIFICATION_ID)
                .putExtra("com.android.deskclock.extra.NOTIFICATION", notification)
                .putExtra("com.android.deskclock.extra.NOTIFICATION_BLOCKED", blocked);
        keepPendingResult(result, sunrising.instanceId);
        return startAlarmService(intent, notification, blocked);
    }

    /**
     * Blocked notifications or a background restriction leave only the full-screen intent, which
     * the system lets through in the foreground; otherwise AlarmService runs in the foreground.
     */
    private boolean startAlarmService(Intent intent, Notification notification, boolean blocked) {
        if (blocked) {
            if (!isInForeground() || notification.fullScreenIntent == null) {
                logger.error("Cannot start alarm while notifications are blocked or the app is restricted");
                return false;
            }
            try {
                notification.fullScreenIntent.send();
            } catch (PendingIntent.CanceledException e) {
                logger.error("Cannot fire alarm", e);
                return false;
            }
            return true;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            this.context.startForegroundService(intent);
        } else {
            this.context.startService(intent);
        }
        return true;
    }

    /** Rebuilds every notification from an empty snapshot, off the main thread. */
    public final void rescheduleAll() {
        new ResetAlarmsTask(this, this.context).execute();
    }

    /**
     * Posts, replaces or cancels the notification of each instance that changed between the two
     * snapshots, then rebuilds the upcoming, snoozed and missed group summaries whose kind changed.
     */
    public final void updateNotifications(AlarmInstanceGroup before, AlarmInstanceGroup after) {
        int changed = 0;
        for (Object item : before.instances) {
            final AlarmInstance2 old = (AlarmInstance2) item;
            changed |= updateNotification(old, after.findInstanceById(old.instanceId));
        }
        for (Object item : after.instances) {
            final AlarmInstance2 instance = (AlarmInstance2) item;
            if (before.findInstanceById(instance.instanceId) == null) {
                changed |= updateNotification(null, instance);
            }
        }
        final NotificationManager manager = this.context.getSystemService(NotificationManager.class);
        if ((changed & 1) != 0) {
            updateSummary(manager, after, 1, UPCOMING_SUMMARY_ID, this.metrics.getUpcomingAlarmsChannelId(), this.metrics.getSortKeyOneBare());
        }
        if ((changed & 2) != 0) {
            updateSummary(manager, after, 2, SNOOZED_SUMMARY_ID, this.metrics.getSnoozedAlarmsChannelId(), this.metrics.getSortKeyTwoBare());
        }
        if ((changed & 4) != 0) {
            updateSummary(manager, after, 4, MISSED_SUMMARY_ID, this.metrics.getMissedAlarmsChannelId(), this.metrics.getSortKeyThree());
        }
    }

    /** 1 for an upcoming (notification state) instance, 2 snoozed, 4 missed, 0 none. */
    private static int notificationKind(AlarmInstance2 instance) {
        if (instance == null) {
            return 0;
        }
        if (instance.state == AlarmState3.LOW_NOTIFICATION || instance.state == AlarmState3.HIGH_NOTIFICATION) {
            return 1;
        }
        if (instance.isSnoozed()) {
            return 2;
        }
        if (instance.isMissed()) {
            return 4;
        }
        return 0;
    }

    /** Returns the kinds (old | new) whose summary must be rebuilt; 0 when nothing shown changed. */
    private int updateNotification(AlarmInstance2 old, AlarmInstance2 instance) {
        if (old != null && instance != null && old.state == instance.state && TextUtils.equals(old.label, instance.label)
                && old.getCalendar().equals(instance.getCalendar())) {
            return 0;
        }
        final NotificationManager manager = this.context.getSystemService(NotificationManager.class);
        final int oldKind = notificationKind(old);
        final int newKind = notificationKind(instance);
        final int id = instance != null ? instance.hashCode() : old.hashCode();
        if (newKind == 1) {
            final int priority = instance.state == AlarmState3.HIGH_NOTIFICATION
                    ? Notification.PRIORITY_DEFAULT : Notification.PRIORITY_LOW;
            manager.notify(id, this.notificationFactory.buildBaseNotification(instance,
                    this.metrics.getUpcomingAlarmsChannelId(), this.metrics.getSortKeyOneBare(), priority, AlarmState3.PREDISMISSED,
                    com.android.deskclock.R.string.alarm_notification_upcoming).build());
        } else if (newKind == 2) {
            manager.notify(id, this.notificationFactory.buildBaseNotification(instance,
                    this.metrics.getSnoozedAlarmsChannelId(), this.metrics.getSortKeyTwoBare(), Notification.PRIORITY_MAX, AlarmState3.DISMISSED,
                    com.android.deskclock.R.string.alarm_notification_snoozed).build());
        } else if (newKind == 4) {
            manager.notify(id, this.notificationFactory.buildMissedNotification(instance));
        } else if (oldKind != 0) {
            manager.cancel(old.hashCode());
        }
        return oldKind | newKind;
    }

    private void updateSummary(NotificationManager manager, AlarmInstanceGroup after, int kind, int id,
            String channelId, String group) {
        final List instances = new ArrayList();
        for (Object instance : after.instances) {
            if (notificationKind((AlarmInstance2) instance) == kind) {
                instances.add(instance);
            }
        }
        if (instances.isEmpty()) {
            manager.cancel(id);
            return;
        }
        manager.notify(id, this.notificationFactory.buildGroupNotification(instances, channelId, group).build());
    }
}
