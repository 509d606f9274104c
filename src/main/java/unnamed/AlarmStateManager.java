/*
 * Keeps an in-memory list of alarms, each with its scheduled instances, loaded from the alarm
 * database, and routes each add, update, remove and instance state change through one pattern. A
 * mutator first takes a snapshot, then edits database rows and the cached list, and finally passes
 * the earlier snapshot to applyChanges. applyChanges checks the invariants, schedules the next
 * AlarmManager callbacks, rebuilds notifications when the snapshots differ, tracks sunrise timing
 * and the battery receiver, and starts firing or sunrise through the alarm service or a
 * full-screen intent. Nested calls receive the outer snapshot, so only the outermost call commits.
 * Most methods assert the alarm thread, while listener notification and broadcast finishing are
 * posted to the main looper.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.UserManager;
import android.text.TextUtils;
import android.util.ArraySet;

import androidx.collection.ArrayMap;
import androidx.core.app.NotificationCompat;

import com.android.deskclock.R;
import com.android.deskclock.DeskClock;
import com.android.deskclock.HandleUris;
import com.android.deskclock.ScreensaverActivity;
import com.android.deskclock.alarms.gastown.ui.GastownAlarmActivity;
import com.android.deskclock.alarms.AlarmReceiver;
import com.android.deskclock.alarms.AlarmService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Acts as a settings listener and a refresh listener, reacting to schedule toggles and refresh
 * requests. Its cached state is expected to be touched on the alarm thread, as the assertions in
 * most methods require.
 */
public final class AlarmStateManager
extends ComponentAccessor
implements SettingsListener,
RefreshListener {
    /**
     * Non-null only while registered: applyChanges sets it when a sunrise instance appears and
     * clears it, after unregistering, when none remains.
     */
    public BroadcastReceiver batteryReceiver;
    /**
     * Elapsed-realtime start of the current sunrise, used for timing analytics; 0 means there is
     * no pending timing, and each place that sends a timing resets it to 0.
     */
    private long startTimeMillis;
    /**
     * Created lazily by getHandler, which posts listener and PendingResult work to the main
     * looper.
     */
    private Handler mainHandler;
    /**
     * Null until loadAlarms first reads the database. After that it is the list that mutators edit
     * in place and re-sort by Alarm.ID_ORDER.
     */
    private List<Alarm> cachedAlarms;
    /**
     * Filled through addListener; the copy-on-write list lets iteration elsewhere go on while
     * listeners are added.
     */
    public final List<AlarmListener> listeners = new CopyOnWriteArrayList<>();
    public final List<AlarmListener> pendingListeners = new CopyOnWriteArrayList<>();
    /**
     * One held broadcast PendingResult per instance id, filled by storePendingResult so the result
     * can later be finished for that instance; concurrent map because it is used across threads.
     */
    public final Map<Long, BroadcastReceiver.PendingResult> pendingResults = new ConcurrentHashMap<>();
    public final Map<Long, Weekdays> cachedWeekdays = new ArrayMap<>();
    public final Context context;
    private final AlarmManager alarmManager;

    public AlarmStateManager(RingtoneComponents registry, Context context) {
        super(registry);
        this.context = context;
        // "alarm" is the system service name for AlarmManager; the manager is used for both the
        // AlarmClockInfo and the state-change callbacks.
        this.alarmManager = (AlarmManager) context.getSystemService("alarm");
    }

    /**
     * Returns a bitmask of the notification groups the change touched, or 0 when nothing visible
     * changed. For example, an instance moving from group 1 (upcoming) to group 2 (snoozed)
     * returns 1 | 2 = 3, and updateNotifications uses those bits to rebuild only the affected
     * summaries.
     */
    private final int refreshNotification(AlarmInstance oldInstance, AlarmInstance newInstance) {
        ClockUtils.assertAlarmThread();
        // An instance with the same state, label and time needs no repost, so 0 is returned and
        // updateNotifications skips it.
        if (oldInstance != null && newInstance != null && oldInstance.state == newInstance.state
                && TextUtils.equals(oldInstance.label, newInstance.label)
                && oldInstance.toCalendar().equals(newInstance.toCalendar())) {
            return 0;
        }
        NotificationChannelManager notificationChannelManager = this.getWidgetStore();
        int oldGroup = AlarmNotificationType.getAlarmState(oldInstance);
        int newGroup = AlarmNotificationType.getAlarmState(newInstance);
        // The old instance's notification is rebuilt and posted whenever it belonged to a group,
        // before the new state is looked at.
        if (oldGroup != 0) {
            notificationChannelManager.postNotification(this.createNotification(oldInstance));
        }
        if (newGroup != 0) {
            Notification notification = this.createNotification(newInstance);
            // The per-instance notification id is the instance's hashCode. The cancel branch below
            // uses the old instance's hashCode, so it removes the old entry when the instance
            // leaves every group.
            notificationChannelManager.postNotificationWithId(newInstance.hashCode(), notification);
        } else if (oldGroup != 0) {
            notificationChannelManager.cancelNotification(oldInstance.hashCode());
        }
        // Both groups are ORed so that the summaries for the group left and the group entered are
        // both rebuilt.
        return oldGroup | newGroup;
    }

    /**
     * Builds the per-instance notification for group 1 (upcoming), 2 (snoozed) or 4 (missed); any
     * other group, including 0, throws. The group values match the bits tested in
     * updateNotifications.
     */
    private final Notification createNotification(AlarmInstance alarmInstance) {
        int group = AlarmNotificationType.getAlarmState(alarmInstance);
        switch (group) {
            case 1: {
                Context context = this.context;
                NotificationChannelManager notificationChannelManager = this.getWidgetStore();
                AlarmState state = alarmInstance.state;
                int sortOrder;
                // Only state ordinals 1 and 3 count as upcoming here. Ordinal 1 gets sort order 0
                // and ordinal 3 gets 1, so within the channel those instances sort in that order;
                // any other ordinal throws.
                switch (state.ordinal()) {
                    case 1:
                        sortOrder = 0;
                        break;
                    case 3:
                        sortOrder = 1;
                        break;
                    default:
                        throw new IllegalStateException("Unexpected upcoming alarm state: " + state);
                }
                AlarmNotificationBuilder spec = AlarmNotifications.buildAlarmNotification(context, notificationChannelManager,
                        alarmInstance, "Upcoming Alarms", "1", sortOrder, AlarmState.PREDISMISSED, R.string.alarm_notification_upcoming);
                // Swiping the upcoming notification away broadcasts a request to move the instance
                // to NO_NOTIFICATION, so it is not shown again.
                spec.setDeleteIntent(PendingIntents.getBroadcast(context, 0,
                        AlarmReceiver.createSetInstanceStateIntent(context, alarmInstance, AlarmState.NO_NOTIFICATION,
                                "Notification"), 201326592));
                return spec.build();
            }
            case 2:
                // Snoozed notifications use sort order 2, after both upcoming orders, and pass
                // DISMISSED as the state for the builder's action.
                return AlarmNotifications.buildAlarmNotification(this.context, this.getWidgetStore(),
                        alarmInstance, "Snoozed Alarms", "2", 2, AlarmState.DISMISSED, R.string.alarm_notification_snoozed).build();
            case 4: {
                Context context = this.context;
                NotificationChannelManager notificationChannelManager = this.getWidgetStore();
                String time = DisplayUtils.formatTime(context, alarmInstance.toCalendar(), true);
                String label = alarmInstance.label;
                // The label is assumed non-null because isEmpty is called on it. With an empty
                // label the title is just the formatted time; otherwise both are combined through
                // the resource string.
                String title = !label.isEmpty() ? context.getString(R.string.alarm_notification_time_label, time, label) : time;
                PendingIntent contentIntent = AlarmNotifications.createInstanceIntent(context, alarmInstance);
                // Clearing a missed notification moves the instance to DISMISSED, so it drops out
                // of the missed summary on the next update.
                PendingIntent deleteIntent = PendingIntents.getBroadcast(context, 0,
                        AlarmReceiver.createSetInstanceStateIntent(context, alarmInstance, AlarmState.DISMISSED, "Notification"),
                        201326592);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "Missed Alarms");
                builder.setOnlyAlertOnce(true);
                builder.setContentTitle(title);
                builder.setDeleteIntent(deleteIntent);
                builder.setContentIntent(contentIntent);
                builder.setSmallIcon(2131231366);
                builder.setPriority(1);
                builder.setSortKey(notificationChannelManager.formatTimestamp(alarmInstance));
                builder.setShowWhen(true);
                builder.setContentText(context.getString(R.string.alarm_notification_missed));
                builder.setColor(ThemeColors.resolveColor(context, 2130968814));
                // The group key "3" is set only on Nougat and later, matching the missed-alarm
                // summary that updateNotifications posts under the same group.
                if (ClockUtils.isAtLeastNougat()) {
                    builder.setGroup("3");
                }
                return builder.build();
            }
            default:
                throw new IllegalStateException("Unable to create notification for group: " + group);
        }
    }

    /**
     * Creates the main-looper Handler on first use without synchronization, so it relies on being
     * called from a single thread.
     */
    private final Handler getHandler() {
        if (this.mainHandler == null) {
            this.mainHandler = new Handler(Looper.getMainLooper());
        }
        return this.mainHandler;
    }

    /**
     * A null result is ignored. When a different result was already stored for the instance, that
     * earlier one is finished so its broadcast does not stay pending; storing the same object
     * again finishes nothing.
     */
    private final void storePendingResult(long instanceId, BroadcastReceiver.PendingResult pendingResult) {
        if (pendingResult != null) {
            Logger2.debug("Storing PendingResult for instance %d", instanceId);
            BroadcastReceiver.PendingResult previous = this.pendingResults.put(instanceId, pendingResult);
            if (previous != null && previous != pendingResult) {
                Logger2.verbose("Replaced PendingResult for instance %d", instanceId);
                previous.finish();
            }
        }
    }

    /**
     * Compares the firing instance before and after the change and starts the new one when it
     * differs. Returns true only when the new instance was handed off; applyChanges uses false
     * from both fire paths to finish the PendingResult itself.
     */
    private final boolean fireAlarm(BroadcastReceiver.PendingResult pendingResult, AlarmSnapshot alarmSnapshot, AlarmSnapshot alarmSnapshot2) {
        ClockUtils.assertAlarmThread();
        AlarmInstance oldFiring = alarmSnapshot.findFiringInstance();
        AlarmInstance newFiring = alarmSnapshot2.findFiringInstance();
        // -1 stands for "no firing instance", so a plain id comparison detects every change: old
        // none (-1) and new 5 starts firing, while old 5 and new 5 does nothing.
        long newId = -1L;
        long oldId;
        if (oldFiring == null) {
            oldId = -1L;
        } else {
            oldId = oldFiring.id;
        }
        if (newFiring != null) {
            newId = newFiring.id;
        }
        NotificationChannelManager notificationChannelManager = this.getWidgetStore();
        // The old instance has stopped firing or been replaced, so its firing notification is
        // rebuilt and posted with the blocked flag set to true.
        if (oldFiring != null && oldId != newId) {
            notificationChannelManager.postNotification(
                    AlarmNotifications.buildFiringNotification(this.context, oldFiring, true));
        }
        if (oldId != newId && newFiring != null) {
            boolean backgroundRestricted = this.getAlarmStateStore().isBackgroundRestricted();
            boolean notificationsBlocked = this.getAlarmStateStore().areNotificationsBlocked();
            boolean exactAlarmRevoked = this.getAlarmStateStore().isExactAlarmRevoked();
            // Any of the three conditions rules out handing the intent to the service. The
            // notification is built with this flag, and the full-screen intent is used instead.
            boolean blocked = backgroundRestricted || notificationsBlocked || exactAlarmRevoked;
            Notification notification = AlarmNotifications.buildFiringNotification(this.context, newFiring, blocked);
            Intent intent = new Intent(this.context, AlarmService.class)
                    .setAction("com.android.deskclock.action.FIRE_INSTANCE")
                    .putExtra("com.android.deskclock.extra.ALARM_INSTANCE_ID", newFiring.id)
                    .putExtra("com.android.deskclock.extra.RINGTONE_URI", newFiring.getRingtone())
                    .putExtra("com.android.deskclock.extra.VIBRATE", newFiring.vibrate)
                    .putExtra("com.android.deskclock.extra.NOTIFICATION_ID", 2147483645)
                    .putExtra("com.android.deskclock.extra.NOTIFICATION", notification)
                    .putExtra("com.android.deskclock.extra.NOTIFICATION_BLOCKED", blocked);
            if (blocked) {
                // On Q and later, with the activity tracker not started, the alarm is not fired.
                // The logged reason is checked in order: exact-alarm revocation first, then
                // background restriction, then blocked notifications.
                if (ClockUtils.isAtLeastQ() && !this.getClockStore().isStarted) {
                    if (exactAlarmRevoked) {
                        Logger2.warn("Cannot fire alarm on S+; SCHEDULE_EXACT_ALARM is revoked");
                        AlarmUtils.logAlarmEvent(UserAction.CANNOT_FIRE, "Schedule Exact Alarm Blocked");
                    } else if (backgroundRestricted) {
                        Logger2.warn("Cannot fire alarm on Q+ when background restricted");
                        AlarmUtils.logAlarmEvent(UserAction.CANNOT_FIRE, "Background Restricted");
                    } else {
                        Logger2.warn("Cannot fire alarm on Q+ when notification is blocked");
                        AlarmUtils.logAlarmEvent(UserAction.CANNOT_FIRE, "Notifications Blocked");
                    }
                    return false;
                }
                try {
                    // The result is stored under the instance id before sending. If the
                    // full-screen intent was cancelled, the entry is removed and false is
                    // returned, so applyChanges finishes the result.
                    this.storePendingResult(newId, pendingResult);
                    notification.fullScreenIntent.send();
                }
                catch (PendingIntent.CanceledException canceledException) {
                    Logger2.error("Cannot fire alarm", canceledException);
                    AlarmUtils.logAlarmEvent(UserAction.CANNOT_FIRE, "PendingIntent.CanceledException");
                    this.pendingResults.remove(newId);
                    return false;
                }
            } else {
                // The service intent carries the instance id, ringtone, vibrate flag, notification
                // and blocked flag. The PendingResult is stored first so it is held for this
                // instance when the intent is handled.
                this.storePendingResult(newId, pendingResult);
                notificationChannelManager.handleIntent(intent);
            }
            cqc.a().a(cps.a("Alarm Firing"));
            return true;
        }
        return false;
    }

    /**
     * Mirrors fireAlarm for the first unhandled instance, the sunrise candidate. A firing instance
     * always wins over a sunrise: the old sunrise is given up and no new one starts while
     * something fires.
     */
    private final boolean fireSunrise(BroadcastReceiver.PendingResult pendingResult, AlarmSnapshot alarmSnapshot, AlarmSnapshot alarmSnapshot2) {
        ClockUtils.assertAlarmThread();
        AlarmInstance oldSunrise = alarmSnapshot.findFirstUnhandledInstance();
        AlarmInstance newSunrise = alarmSnapshot2.findFirstUnhandledInstance();
        AlarmInstance newFiring = alarmSnapshot2.findFiringInstance();
        long newId = -1L;
        long oldId;
        if (oldSunrise == null) {
            oldId = -1L;
        } else {
            oldId = oldSunrise.id;
        }
        if (newSunrise != null) {
            newId = newSunrise.id;
        }
        NotificationChannelManager notificationChannelManager = this.getWidgetStore();
        // When the sunrise instance changed, or an alarm is now firing, the old sunrise's
        // pre-dismiss notification is reposted with the blocked flag and nothing new is started.
        if ((oldSunrise != null && oldId != newId) || (oldSunrise != null && newFiring != null)) {
            notificationChannelManager.postNotification(AlarmNotifications.buildPreDismissNotification(this.context,
                    notificationChannelManager, oldSunrise, true));
            return false;
        }
        if (newFiring != null) {
            return false;
        }
        if (newSunrise == null) {
            return false;
        }
        // The same sunrise instance is restarted only when a firing instance just ended. For
        // example, if id 7 was the sunrise before and after and nothing fired before, it is
        // already running and false is returned; if something was firing before and has stopped,
        // id 7 is started again.
        if (oldId == newId && alarmSnapshot.findFiringInstance() == null) {
            return false;
        }
        boolean backgroundRestricted = this.getAlarmStateStore().isBackgroundRestricted();
        boolean notificationsBlocked = this.getAlarmStateStore().areNotificationsBlocked();
        // A visible screensaver counts as a reason to use the full-screen intent. Unlike the other
        // reasons, it lets the sunrise go ahead on Q and later (see the check below).
        boolean screensaverShown = this.getClockStore().isExempt(ScreensaverActivity.class);
        boolean exactAlarmRevoked = this.getAlarmStateStore().isExactAlarmRevoked();
        boolean blocked = backgroundRestricted || notificationsBlocked || screensaverShown || exactAlarmRevoked;
        Notification notification = AlarmNotifications.buildPreDismissNotification(this.context,
                notificationChannelManager, newSunrise, blocked);
        Intent intent = new Intent(this.context, AlarmService.class)
                .setAction("com.android.deskclock.action.SUNRISE_INSTANCE")
                .putExtra("com.android.deskclock.extra.ALARM_INSTANCE_ID", newSunrise.id)
                .putExtra("com.android.deskclock.extra.NOTIFICATION_ID", 2147483645)
                .putExtra("com.android.deskclock.extra.NOTIFICATION", notification)
                .putExtra("com.android.deskclock.extra.NOTIFICATION_BLOCKED", blocked);
        if (blocked) {
            // On Q and later, a blocked sunrise is abandoned unless the screensaver is shown.
            // Otherwise the full-screen intent is sent, just as on earlier versions.
            if (ClockUtils.isAtLeastQ() && !screensaverShown) {
                if (exactAlarmRevoked) {
                    Logger2.warn("Cannot sunrise alarm on S+; SCHEDULE_EXACT_ALARM is revoked");
                    AlarmUtils.logAlarmEvent(UserAction.CANNOT_SUNRISE, "Schedule Exact Alarm Blocked");
                } else if (backgroundRestricted) {
                    Logger2.warn("Cannot sunrise alarm on Q+ when background restricted");
                    AlarmUtils.logAlarmEvent(UserAction.CANNOT_SUNRISE, "Background Restricted");
                } else {
                    Logger2.warn("Cannot sunrise alarm on Q+ when notification is blocked");
                    AlarmUtils.logAlarmEvent(UserAction.CANNOT_SUNRISE, "Notifications Blocked");
                }
                return false;
            }
            try {
                this.storePendingResult(newId, pendingResult);
                notification.fullScreenIntent.send();
            }
            catch (PendingIntent.CanceledException canceledException) {
                Logger2.error("Cannot sunrise alarm", canceledException);
                // This logs the exception message, whereas fireAlarm logs a fixed reason.
                AlarmUtils.logAlarmEvent(UserAction.CANNOT_SUNRISE, canceledException.getMessage());
                this.pendingResults.remove(newId);
                return false;
            }
        } else {
            this.storePendingResult(newId, pendingResult);
            notificationChannelManager.handleIntent(intent);
        }
        cqc.a().a(cps.a("Alarm Sunrising"));
        return true;
    }

    /**
     * Wraps the cached alarm list in a snapshot; mutators take one before editing so applyChanges
     * can compare before and after.
     */
    public final AlarmSnapshot getAlarmSet() {
        ClockUtils.assertAlarmThread();
        return new AlarmSnapshot(this.loadAlarms());
    }

    /**
     * Gives callers a read-only view so they cannot change the cache directly; changes must go
     * through the mutators.
     */
    final List<Alarm> getUnmodifiableAlarms() {
        ClockUtils.assertAlarmThread();
        return Collections.unmodifiableList(this.loadAlarms());
    }

    /**
     * Reads the database once and returns the cached mutable list itself on later calls. Instances
     * are read first, then templates, and each template collects the instances whose alarm_id
     * matches its _id. Instances with no matching template end up in no alarm.
     */
    public final List<Alarm> loadAlarms() {
        ClockUtils.assertAlarmThread();
        if (this.cachedAlarms == null) {
            Uri defaultRingtone = this.getAppStore().getDefaultRingtoneUri();
            Context context = this.context;
            // The constructor below reads by column index, so the order of this array must match
            // indexes 0 to 11.
            Cursor cursor = AlarmDatabase.getDatabase(context).query("alarm_instances",
                    new String[]{"alarm_id", "_id", "alarm_state", "year", "month", "day", "hour", "minutes", "vibrate",
                    "ringtone", "label", "wakeup"}, null, null, null, null, null);
            List<AlarmInstance> instances;
            if (cursor != null) {
                try {
                    instances = new ArrayList<>(cursor.getCount());
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        // The state column holds an index into AlarmState.values(); a value
                        // outside that range throws. Boolean columns count as true only when they
                        // equal 1.
                        instances.add(new AlarmInstance(cursor.getLong(0), cursor.getLong(1),
                                AlarmState.values()[cursor.getInt(2)], cursor.getInt(3), cursor.getInt(4),
                                cursor.getInt(5), cursor.getInt(6), cursor.getInt(7), cursor.getInt(8) == 1,
                                AlarmDatabase.getUriColumn(cursor, 9, null), cursor.getString(10),
                                cursor.getInt(11) == 1));
                        cursor.moveToNext();
                    }
                }
                catch (Throwable throwable) {
                    try {
                        cursor.close();
                    }
                    catch (Throwable throwable2) {
                        throwable.addSuppressed(throwable2);
                    }
                    throw throwable;
                }
                cursor.close();
            } else {
                // A null cursor yields the shared empty instance list, so every template gets an
                // empty instance list.
                instances = Alarm.EMPTY_INSTANCES;
            }
            SQLiteDatabase database = AlarmDatabase.getDatabase(context);
            String[] columns = new String[]{"_id", "external_uuid", "enabled", "hour", "minutes", "daysofweek", "vibrate",
                    "ringtone", "label", "workflow_label", "workflow_data", "wakeup", "delete_after_use"};
            List<Alarm> alarms;
            try {
                Cursor alarmCursor = database.query("alarm_templates", columns, null, null, null, null, null);
                if (alarmCursor != null) {
                    try {
                        alarms = new ArrayList<>(alarmCursor.getCount());
                        alarmCursor.moveToFirst();
                        while (!alarmCursor.isAfterLast()) {
                            long alarmId = alarmCursor.getLong(0);
                            // Each template scans every instance, so loading costs templates ×
                            // instances comparisons; the capacity of 2 is only an initial size.
                            List<AlarmInstance> alarmInstances = new ArrayList<>(2);
                            for (AlarmInstance alarmInstance : instances) {
                                if (alarmInstance.alarmId == alarmId) {
                                    alarmInstances.add(alarmInstance);
                                }
                            }
                            Alarm alarm = new Alarm(alarmId, ClockUtils.parseUuid(alarmCursor.getString(1)),
                                    alarmCursor.getInt(2) == 1, alarmCursor.getInt(3), alarmCursor.getInt(4),
                                    Weekdays.fromBits(alarmCursor.getInt(5)), alarmCursor.getInt(6) == 1,
                                    AlarmDatabase.getUriColumn(alarmCursor, 7, defaultRingtone),
                                    alarmCursor.getString(8), alarmCursor.getString(9), alarmCursor.getString(10),
                                    alarmCursor.getInt(11) == 1, alarmCursor.getInt(12) == 1, alarmInstances);
                            alarms.add(alarm);
                            alarmCursor.moveToNext();
                        }
                    }
                    catch (Throwable throwable) {
                        try {
                            alarmCursor.close();
                        }
                        catch (Throwable throwable3) {
                            throwable.addSuppressed(throwable3);
                        }
                        throw throwable;
                    }
                    alarmCursor.close();
                } else {
                    alarms = new ArrayList<>();
                }
            }
            finally {
                // endTransaction runs even when the template query throws, because it sits in
                // finally.
                AlarmDatabase.endTransaction();
            }
            // The cache is assigned before sorting; the sort works in place, so the cached list
            // ends up ordered by Alarm.ID_ORDER.
            this.cachedAlarms = alarms;
            Collections.sort(alarms, Alarm.ID_ORDER);
        }
        return this.cachedAlarms;
    }

    final void addListener(AlarmListener alarmListener) {
        this.listeners.add(alarmListener);
    }

    /**
     * Moves every instance in sunrise to HIGH_NOTIFICATION, logging the reason for each, and
     * commits them together with one snapshot. The timing for the sunrise start is sent only once,
     * because startTimeMillis is reset to 0 after the first send.
     */
    final void fireHighNotification(String reason, TimingVariable timingVariable) {
        ClockUtils.assertAlarmThread();
        AlarmSnapshot alarmSnapshot = this.getAlarmSet();
        try {
            for (Alarm alarm : alarmSnapshot.alarms) {
                for (AlarmInstance alarmInstance : alarm.instances) {
                    if (alarmInstance.isSunrise()) {
                        AlarmUtils.logAlarmEvent(UserAction.HALT_SUNRISE, reason);
                        long start = this.startTimeMillis;
                        if (start > 0L) {
                            Analytics.sendTiming(start, EventCategory.SUNRISE, timingVariable);
                            this.startTimeMillis = 0L;
                        }
                        // Passing the snapshot stops updateInstanceState from committing on its
                        // own. Reassigning alarm makes a later sunrise instance of the same alarm
                        // update the already-changed copy.
                        alarm = this.updateInstanceState(alarm, alarmInstance, AlarmState.HIGH_NOTIFICATION, alarmSnapshot);
                        this.updateAlarmInList(alarm);
                    }
                }
            }
        }
        catch (Throwable throwable) {
            // A failure still calls applyChanges with false, which only logs UPDATE_FAILED, and
            // the original exception is then rethrown.
            this.applyChanges(null, alarmSnapshot, false);
            throw throwable;
        }
        this.applyChanges(null, alarmSnapshot, true);
    }

    /**
     * Commits changes made since alarmSnapshot was taken. With bl false it only logs and returns.
     * Otherwise it cleans up finished alarms and dismissed instances, checks the invariants,
     * schedules the AlarmClockInfo (request code 1) and the next state-change callback (request
     * code 0), refreshes notifications and sunrise tracking when the snapshots differ, and finally
     * tries to fire. Any RuntimeException is logged as UPDATE_FAILED and rethrown.
     */
    public final void applyChanges(BroadcastReceiver.PendingResult pendingResult, AlarmSnapshot alarmSnapshot, boolean bl) {
        try {
            ClockUtils.assertAlarmThread();
            if (!bl) {
                AlarmUtils.logAlarmEvent(UserAction.UPDATE_FAILED, "Error applying alarm change");
                return;
            }
            // The after-snapshot is built from the already-changed cache, so comparing it with
            // alarmSnapshot shows what this change did.
            AlarmSnapshot alarmSnapshot2 = this.getAlarmSet();
            ClockUtils.assertAlarmThread();
            for (Alarm alarm : alarmSnapshot2.alarms) {
                // One-time alarms are deleted once all of their instances are done.
                if (alarm.deleteAfterUse && !alarm.instances.isEmpty()) {
                    // An alarm counts as finished only when every instance is dismissed or
                    // predismissed. An alarm with no instances is skipped, so a disabled one-time
                    // alarm is kept. Removal passes the snapshot, so it does not start another
                    // applyChanges.
                    boolean finished = true;
                    for (AlarmInstance alarmInstance : alarm.instances) {
                        if (!alarmInstance.isDismissed() && !alarmInstance.isPredismissed()) {
                            finished = false;
                            break;
                        }
                    }
                    if (finished) {
                        this.removeAlarmFromSet(alarm, alarmSnapshot2);
                        continue;
                    }
                }
                // Dismissed instances are deleted from the database and from the alarm copy, and
                // the cache is then updated with the result.
                for (AlarmInstance alarmInstance : alarm.instances) {
                    if (alarmInstance.isDismissed()) {
                        alarm = this.removeInstance(alarm, alarmInstance);
                    }
                }
                this.updateAlarmInList(alarm);
            }
            // External UUIDs must be unique across alarms; null UUIDs are allowed any number of
            // times.
            Set<UUID> uuids = new ArraySet<>();
            for (Alarm alarm : alarmSnapshot2.alarms) {
                UUID externalUuid = alarm.externalUuid;
                if (externalUuid != null && !uuids.add(externalUuid)) {
                    throw new IllegalStateException("Duplicate external uuid found: " + externalUuid);
                }
            }
            // At most one wakeup alarm may exist, and it must repeat and must not be deleted after
            // use. For example, two wakeup alarms throw "Detected 2 wakeup alarms".
            int wakeupCount = 0;
            for (Alarm alarm : alarmSnapshot2.alarms) {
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
            // Reached only when every invariant check passed; a failed check throws before the
            // transaction is ended here.
            AlarmDatabase.endTransaction();
            ClockUtils.assertAlarmThread();
            ClockUtils.assertAlarmThread();
            AlarmInstance nextInstance = alarmSnapshot2.findNextInstance();
            ClockUtils.assertAlarmThread();
            Calendar nextTime;
            // No next instance means no AlarmClockInfo, and the request-code-1 broadcast is looked
            // up so it can be cancelled.
            if (nextInstance == null) {
                nextTime = null;
            } else {
                nextTime = nextInstance.toCalendar();
            }
            Intent clockIntent = AlarmReceiver.createUpdateAlarmInstancesIntent(this.context, nextTime);
            if (nextTime == null) {
                PendingIntent existing = PendingIntents.getBroadcast(this.context, 1, clockIntent, 1677721600);
                // A match is cancelled both in AlarmManager and as a PendingIntent; when none
                // exists there is nothing to remove.
                if (existing != null) {
                    Logger2.debug("Removing AlarmClockInfo");
                    this.alarmManager.cancel(existing);
                    existing.cancel();
                }
            } else if (this.getAlarmStateStore().isExactAlarmRevoked()) {
                Logger2.warn("Cannot schedule alarm state change; SCHEDULE_EXACT_ALARM is revoked");
                AlarmUtils.logAlarmEvent(UserAction.SCHEDULE_ALARM_MANAGER_CALLBACK, "Schedule Exact Alarm Blocked");
            } else {
                Logger2.debug("Setting upcoming AlarmClockInfo for instance: " + nextInstance.id);
                PendingIntent operation = PendingIntents.getBroadcast(this.context, 1, clockIntent, 1275068416);
                // Tapping the system's next-alarm indicator opens DeskClock with this instance's
                // URI and expands its alarm. The activity request code is the alarm id cast to
                // int.
                Intent showIntent = new Intent(this.context, DeskClock.class).setData(nextInstance.getInstanceUri())
                        .addCategory("com.android.deskclock.category.alarmclock.info")
                        .putExtra("com.android.deskclock.extra.EXPANDED_ALARM_ID", nextInstance.alarmId)
                        .addFlags(268435456);
                PendingIntent showPendingIntent = PendingIntents.getActivity(this.context,
                        (int) nextInstance.alarmId, showIntent, 201326592);
                AlarmManager.AlarmClockInfo info = new AlarmManager.AlarmClockInfo(nextTime.getTimeInMillis(),
                        showPendingIntent);
                this.alarmManager.setAlarmClock(info, operation);
            }
            // The following loop finds the earliest time at which any instance changes state, for
            // the separate request-code-0 callback.
            Calendar nextAlarmTime = nextInstance == null ? null : nextInstance.toCalendar();
            Calendar now = TimeZoneTracker.newCalendar();
            int sunriseOffset = this.getAppStore().getSunriseOffset();
            // Registering a null receiver returns the sticky battery broadcast, which is used to
            // test for wireless charging.
            boolean dockConnected = AlarmDatabase.isWirelessCharging(this.context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED")));
            boolean sunriseEnabled = this.getSettingsStore().getState().sunrise;
            Calendar nextChange = null;
            for (AlarmInstance alarmInstance : alarmSnapshot2.instances) {
                // An instance takes the earlier quarter-hour step when wireless charging is
                // detected, or when it is the wakeup instance and the sunrise setting is on.
                boolean sunriseAware = dockConnected || (alarmInstance.wakeup && sunriseEnabled);
                AlarmState state = alarmInstance.state;
                // Time at which this instance next changes state, by state ordinal.
                Calendar changeTime;
                // For example, an instance at 07:00 with ordinal 0 changes at 05:00, with ordinal
                // 1 at 06:30, and with ordinal 6 at 19:00. Ordinal 5 uses the sunrise offset after
                // the alarm, with none when the offset is zero or less, and ordinal 7 never
                // changes.
                switch (state.ordinal()) {
                    case 0:
                        changeTime = alarmInstance.getTwoHoursBefore();
                        break;
                    case 1:
                        changeTime = alarmInstance.getHalfHourBefore();
                        break;
                    case 2:
                    case 3:
                        if (sunriseAware) {
                            changeTime = alarmInstance.getQuarterHourBefore();
                            // For a 07:00 alarm, once now has reached 06:45 the quarter-hour time
                            // is already past, so the alarm time itself is used.
                            if (!now.before(changeTime)) {
                                changeTime = alarmInstance.toCalendar();
                            }
                            break;
                        }
                        changeTime = alarmInstance.toCalendar();
                        break;
                    case 4:
                    case 8:
                    case 9:
                        changeTime = alarmInstance.toCalendar();
                        break;
                    case 5:
                        if (sunriseOffset <= 0) {
                            changeTime = null;
                            break;
                        }
                        changeTime = alarmInstance.getMinutesAfter(sunriseOffset);
                        break;
                    case 6:
                        changeTime = alarmInstance.getTwelveHoursLater();
                        break;
                    case 7:
                        changeTime = null;
                        break;
                    default:
                        throw new IllegalArgumentException("Unexpected alarm instance state: " + state);
                }
                // A null change time never replaces a time already found, so the result is the
                // earliest non-null time, or null when every instance gives null.
                if (nextChange == null || changeTime != null && changeTime.compareTo(nextChange) < 0) {
                    nextChange = changeTime;
                }
            }
            // Both callbacks send the same update intent, so when the earliest change is exactly
            // the next alarm time, the AlarmClockInfo already covers it and the separate callback
            // is dropped.
            if (true == Objects.equals(nextAlarmTime, nextChange)) {
                nextChange = null;
            }
            ClockUtils.assertAlarmThread();
            Intent changeIntent = AlarmReceiver.createUpdateAlarmInstancesIntent(this.context, nextChange);
            if (nextChange == null) {
                // Request code 0 keeps this PendingIntent separate from the request-code-1
                // AlarmClockInfo one, so cancelling one does not affect the other.
                PendingIntent existing = PendingIntents.getBroadcast(this.context, 0, changeIntent, 1677721600);
                if (existing != null) {
                    this.alarmManager.cancel(existing);
                    existing.cancel();
                }
            } else if (this.getAlarmStateStore().isExactAlarmRevoked()) {
                Logger2.warn("Cannot schedule alarm state change; SCHEDULE_EXACT_ALARM is revoked");
                AlarmUtils.logAlarmEvent(UserAction.SCHEDULE_ALARM_MANAGER_CALLBACK, "Schedule Exact Alarm Blocked");
            } else {
                long triggerAt = nextChange.getTimeInMillis();
                PendingIntent operation = PendingIntents.getBroadcast(this.context, 0, changeIntent, 1275068416);
                // An exact callback that is also allowed to run while the device is idle.
                this.alarmManager.setExactAndAllowWhileIdle(0, triggerAt, operation);
            }
            // Notifications, sunrise tracking and listener posts are skipped when the snapshots
            // are equal.
            if (!alarmSnapshot.equals(alarmSnapshot2)) {
                this.updateNotifications(alarmSnapshot, alarmSnapshot2);
                ClockUtils.assertAlarmThread();
                AlarmInstance oldSunrise = alarmSnapshot.findFirstUnhandledInstance();
                AlarmInstance newSunrise = alarmSnapshot2.findFirstUnhandledInstance();
                // Decides how a running sunrise ended. If its instance is now FIRING, the firing
                // timing is sent and the dock is stopped. HIGH_NOTIFICATION only stops the dock.
                // An instance that is gone or predismissed sends the predismiss timing and stops
                // the dock. Any other state does nothing.
                if (oldSunrise != null && this.startTimeMillis > 0L) {
                    AlarmInstance updatedInstance = alarmSnapshot2.findInstance(oldSunrise.id);
                    AlarmState state;
                    if (updatedInstance == null) {
                        state = null;
                    } else {
                        state = updatedInstance.state;
                    }
                    if (state != null && state != AlarmState.PREDISMISSED) {
                        if (state == AlarmState.FIRING) {
                            AlarmUtils.logAlarmEvent(UserAction.HALT_SUNRISE, "Firing Alarm");
                            Analytics.sendTiming(this.startTimeMillis, EventCategory.SUNRISE, TimingVariable.SUNRISE_HALTED_BY_FIRING_ALARM);
                            this.startTimeMillis = 0L;
                            AlarmDatabase.stopDock(this.context);
                        } else if (state == AlarmState.HIGH_NOTIFICATION) {
                            AlarmDatabase.stopDock(this.context);
                        }
                    } else {
                        AlarmUtils.logAlarmEvent(UserAction.HALT_SUNRISE, "Predismissing Alarm");
                        Analytics.sendTiming(this.startTimeMillis, EventCategory.SUNRISE, TimingVariable.SUNRISE_HALTED_BY_PREDISMISSING_ALARM);
                        this.startTimeMillis = 0L;
                        AlarmDatabase.stopDock(this.context);
                    }
                }
                // When a sunrise starts and no receiver is registered, the battery receiver is
                // registered and timing starts, unless the instance is the wakeup one and the
                // sunrise setting is on.
                if (oldSunrise == null && newSunrise != null && this.batteryReceiver == null) {
                    if (!newSunrise.wakeup || !this.getSettingsStore().getState().sunrise) {
                        DockDisconnectReceiver receiver = new DockDisconnectReceiver(this);
                        this.batteryReceiver = receiver;
                        this.context.registerReceiver(receiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
                        this.startTimeMillis = SystemClock.elapsedRealtime();
                    }
                } else if (oldSunrise != null && newSunrise == null) {
                    BroadcastReceiver receiver = this.batteryReceiver;
                    if (receiver != null) {
                        this.context.unregisterReceiver(receiver);
                        this.batteryReceiver = null;
                        this.startTimeMillis = 0L;
                    }
                }
                // A fresh snapshot, together with the before-snapshot, is posted to the main
                // thread for listener notification, so listeners do not run on the alarm thread.
                AlarmSnapshot latest = this.getAlarmSet();
                this.getHandler().post(new AlarmChangeNotifier(this, latest, alarmSnapshot));
            }
            // Both paths are always attempted and either may keep the PendingResult. If neither
            // did, it is finished on the main thread so the broadcast completes.
            boolean fired = this.fireAlarm(pendingResult, alarmSnapshot, alarmSnapshot2);
            boolean sunrise = this.fireSunrise(pendingResult, alarmSnapshot, alarmSnapshot2);
            if (!fired && !sunrise && pendingResult != null) {
                this.getHandler().post(new PendingResultFinisher(pendingResult, 1));
            }
        }
        catch (RuntimeException runtimeException) {
            String simpleName = runtimeException.getClass().getSimpleName();
            String message = runtimeException.getMessage();
            AlarmUtils.logAlarmEvent(UserAction.UPDATE_FAILED, simpleName + ": " + message);
            throw runtimeException;
        }
    }

    /**
     * Finds the cached entry through Alarm.equals with the updated copy. If nothing matches,
     * indexOf returns -1 and set throws IndexOutOfBoundsException, so the alarm must already be in
     * the cache.
     */
    public final void updateAlarmInList(Alarm alarm) {
        ClockUtils.assertAlarmThread();
        List<Alarm> list = this.loadAlarms();
        list.set(list.indexOf(alarm), alarm);
        Collections.sort(list, Alarm.ID_ORDER);
    }

    /**
     * Hands the reload and reschedule to an AlarmRefreshLoader built with this manager and
     * context.
     */
    public final void rescheduleAllAlarms() {
        new AlarmRefreshLoader(this, this.context).execute();
    }

    /**
     * The first loop pairs each old instance with its new version by id, where null means it was
     * removed. The second loop covers only instances new in this change. The ORed group bits then
     * decide which summaries are rebuilt, on Nougat and later only.
     */
    public final void updateNotifications(AlarmSnapshot alarmSnapshot, AlarmSnapshot alarmSnapshot2) {
        ClockUtils.assertAlarmThread();
        Map<Long, AlarmInstance> map = alarmSnapshot.buildInstanceMap();
        Map<Long, AlarmInstance> map2 = alarmSnapshot2.buildInstanceMap();
        int groups = 0;
        for (AlarmInstance alarmInstance : map.values()) {
            groups |= this.refreshNotification(alarmInstance, alarmSnapshot2.findInstance(alarmInstance.id));
        }
        for (AlarmInstance alarmInstance : map2.values()) {
            if (!map.containsKey(alarmInstance.id)) {
                groups |= this.refreshNotification(null, alarmInstance);
            }
        }
        if (ClockUtils.isAtLeastNougat() && groups != 0) {
            if ((groups & 1) == 1) {
                // The upcoming summary (id 2147483646) lists every notifying instance and is
                // cancelled when none remain.
                Map<Long, AlarmInstance> upcoming = new ArrayMap<>(alarmSnapshot2.instances.size());
                for (AlarmInstance alarmInstance : alarmSnapshot2.instances) {
                    if (alarmInstance.isNotifying()) {
                        upcoming.put(alarmInstance.id, alarmInstance);
                    }
                }
                if (upcoming.isEmpty()) {
                    this.getWidgetStore().cancelNotification(2147483646);
                } else {
                    ArrayList<AlarmInstance> list = new ArrayList<>(upcoming.values());
                    Context context = this.context;
                    PendingIntent deleteIntent = PendingIntents.getBroadcast(context, 0,
                            AlarmReceiver.createHideNotificationInstancesIntent(context, "Notification"), 201326592);
                    NotificationCompat.Builder builder = AlarmNotifications.buildGroupNotification(context, list, "Upcoming Alarms", "1");
                    builder.setDeleteIntent(deleteIntent);
                    Notification notification = builder.build();
                    this.getWidgetStore().postNotificationWithId(2147483646, notification);
                }
            }
            if ((groups & 2) == 2) {
                // The snoozed summary (id 2147483644) is rebuilt from every snoozed instance and
                // cancelled when none remain.
                Map<Long, AlarmInstance> snoozed = new ArrayMap<>(alarmSnapshot2.instances.size());
                for (AlarmInstance alarmInstance : alarmSnapshot2.instances) {
                    if (alarmInstance.isSnoozed()) {
                        snoozed.put(alarmInstance.id, alarmInstance);
                    }
                }
                if (snoozed.isEmpty()) {
                    this.getWidgetStore().cancelNotification(2147483644);
                } else {
                    ArrayList<AlarmInstance> list = new ArrayList<>(snoozed.values());
                    Notification notification = AlarmNotifications.buildGroupNotification(this.context, list, "Snoozed Alarms", "2").build();
                    this.getWidgetStore().postNotificationWithId(2147483644, notification);
                }
            }
            if ((groups & 4) == 4) {
                // The missed summary (id 2147483643) is rebuilt from every missed instance.
                // Cancelling it returns at once, which is harmless because this is the last block.
                Map<Long, AlarmInstance> missed = new ArrayMap<>(alarmSnapshot2.instances.size());
                for (AlarmInstance alarmInstance : alarmSnapshot2.instances) {
                    if (alarmInstance.isMissed()) {
                        missed.put(alarmInstance.id, alarmInstance);
                    }
                }
                if (missed.isEmpty()) {
                    this.getWidgetStore().cancelNotification(2147483643);
                    return;
                }
                ArrayList<AlarmInstance> list = new ArrayList<>(missed.values());
                Context context = this.context;
                PendingIntent contentIntent = AlarmNotifications.createInstancesIntent(context, list);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "Missed Alarms");
                builder.setOnlyAlertOnce(true);
                // Marked as the summary of group "3", the group the per-instance missed
                // notifications join.
                builder.setGroupSummary(true);
                builder.setContentIntent(contentIntent);
                builder.setSmallIcon(2131231366);
                builder.setPriority(1);
                builder.setGroup("3");
                builder.setShowWhen(true);
                builder.setColor(ThemeColors.resolveColor(context, 2130968814));
                Notification notification = builder.build();
                this.getWidgetStore().postNotificationWithId(2147483643, notification);
            }
        }
    }

    /**
     * True when the alarm activity or screensaver is shown, or when the tracker reports started;
     * createInstance passes this when choosing a dock configuration.
     */
    public final boolean isAlarmScreenVisible() {
        ActivityTracker activityTracker = this.getClockStore();
        boolean alarmShown = activityTracker.isExempt(GastownAlarmActivity.class);
        boolean overlayShown = activityTracker.isStarted || activityTracker.isExempt(ScreensaverActivity.class);
        return alarmShown || overlayShown;
    }

    /**
     * Standalone removal: with no outer snapshot, removeAlarmFromSet commits through applyChanges
     * itself.
     */
    final boolean removeAlarm(Alarm alarm) {
        ClockUtils.assertAlarmThread();
        return this.removeAlarmFromSet(alarm, null);
    }

    /**
     * Deletes the alarm's instance rows and then its template row. Returns true only when exactly
     * one template row was deleted; more than one throws, and zero returns false. applyChanges
     * runs only when the caller passed no snapshot.
     */
    public final boolean removeAlarmFromSet(Alarm alarm, AlarmSnapshot alarmSnapshot) {
        ClockUtils.assertAlarmThread();
        AlarmSnapshot snapshot;
        if (alarmSnapshot == null) {
            snapshot = this.getAlarmSet();
        } else {
            snapshot = alarmSnapshot;
        }
        boolean removed;
        try {
            for (AlarmInstance alarmInstance : alarm.instances) {
                // The returned copy is discarded because only the row deletes matter here; the
                // whole alarm is then dropped from the cache below.
                this.removeInstance(alarm, alarmInstance);
            }
            int deleted = AlarmDatabase.getTransactionDatabase(this.context).delete("alarm_templates", "_id = ?",
                    new String[]{String.valueOf(alarm.id)});
            if (deleted > 1) {
                throw new IllegalStateException("Unexpected count: " + deleted);
            }
            removed = deleted == 1;
            Logger2.debug("Removed alarm: %s", alarm);
            this.loadAlarms().remove(alarm);
        }
        catch (Throwable throwable) {
            if (alarmSnapshot == null) {
                this.applyChanges(null, snapshot, false);
            }
            throw throwable;
        }
        if (alarmSnapshot == null) {
            this.applyChanges(null, snapshot, true);
        }
        return removed;
    }

    /**
     * A value of zero or less uses the default snooze minutes; anything else is capped at 720. For
     * example, 0 gives the default, 30 gives 30 and 1000 gives 720.
     */
    final int getSnoozeMinutes(int n) {
        int defaultMinutes = this.getAppStore().getDefaultSnoozeMinutes();
        if (n <= 0) {
            return defaultMinutes;
        }
        return Math.min(720, n);
    }

    /**
     * Acts only on transitions of the schedule's enabled flag; the work runs on the alarm thread.
     */
    @Override
    public final void onSettingsChanged(Bedtime bedtime, Bedtime bedtime2) {
        // Turning the schedule on queues a WakeupAlarmCreator with the new settings.
        if (!bedtime.enabled && bedtime2.enabled) {
            ClockUtils.runOnAlarmThread(new WakeupAlarmCreator(this, bedtime2));
        }
        // Turning it off queues a WorkflowCheckTask, but only when skipHolidays is false in the
        // new settings.
        if (bedtime.enabled && !bedtime2.enabled && !bedtime2.skipHolidays) {
            ClockUtils.runOnAlarmThread(new WorkflowCheckTask(this, 1));
        }
    }

    /**
     * Reorders arguments for addAlarm: bl becomes enabled, bl2 vibrate and bl3 deleteAfterUse,
     * while wakeup is always false. The null snapshot makes the call commit on its own.
     */
    final Alarm createAlarm(UUID uUID, boolean bl, int n, int n2, Weekdays daysOfWeek, String string, boolean bl2, Uri uri, String string2, String string3, boolean bl3) {
        ClockUtils.assertAlarmThread();
        return this.addAlarm(uUID, n, n2, daysOfWeek, string, bl2, uri, string2, string3, bl, false, bl3, null);
    }

    @Override
    public final void refresh() {
        // A refresh request simply reschedules all alarms.
        this.rescheduleAllAlarms();
    }

    /**
     * The template is built with id -1 and stored through insertAlarm, and the alarm it returns is
     * used from then on. A null uri means the default ringtone. An enabled alarm gets its first
     * instance counted from now.
     */
    public final Alarm addAlarm(UUID uUID, int n, int n2, Weekdays daysOfWeek, String string, boolean bl, Uri uri, String string2, String string3, boolean bl2, boolean bl3, boolean bl4, AlarmSnapshot alarmSnapshot) {
        ClockUtils.assertAlarmThread();
        AlarmSnapshot snapshot;
        if (alarmSnapshot == null) {
            snapshot = this.getAlarmSet();
        } else {
            snapshot = alarmSnapshot;
        }
        Alarm alarm;
        try {
            // The constructor order is id, uuid, enabled, hour, minute, days, vibrate, ringtone,
            // label, workflow name, workflow data, wakeup, deleteAfterUse; here that is
            // bl2=enabled, bl=vibrate, bl3=wakeup and bl4=deleteAfterUse.
            Uri ringtone = uri == null ? this.getAppStore().getDefaultRingtoneUri() : uri;
            Alarm template = new Alarm(-1L, uUID, bl2, n, n2, daysOfWeek, bl, ringtone, string, string2, string3, bl3, bl4, Alarm.EMPTY_INSTANCES);
            alarm = AlarmDatabase.insertAlarm(this.context, template);
            if (alarm.enabled) {
                alarm = this.createInstance(alarm, TimeZoneTracker.newCalendar());
            }
            List<Alarm> alarms = this.loadAlarms();
            alarms.add(alarm);
            Collections.sort(alarms, Alarm.ID_ORDER);
        }
        catch (Throwable throwable) {
            // Only the call that owns the snapshot commits, or reports the failure, and makes the
            // follow-up call; a nested call leaves both to its caller.
            if (alarmSnapshot == null) {
                this.applyChanges(null, snapshot, false);
                cqc.a().a(cps.a("Adding Alarm"));
            }
            throw throwable;
        }
        if (alarmSnapshot == null) {
            this.applyChanges(null, snapshot, true);
            cqc.a().a(cps.a("Adding Alarm"));
        }
        return alarm;
    }

    /**
     * Creates and stores the next instance counted from calendar. When the device is charging
     * wirelessly, a dock configuration is passed in.
     */
    public final Alarm createInstance(Alarm alarm, Calendar calendar) {
        ClockUtils.assertAlarmThread();
        DockConfig dockConfig;
        if (AlarmDatabase.isWirelessCharging(this.context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED")))) {
            dockConfig = AlarmDatabase.getConnectedDock(this.context, this.isAlarmScreenVisible());
        } else {
            dockConfig = null;
        }
        Logger2.debug("Connected Dock: " + dockConfig);
        AlarmInstance newInstance = alarm.createInstance(calendar, dockConfig);
        // If a non-dismissed instance already exists at the same time, the alarm is returned
        // unchanged with no insert. For example, a second create for an existing 07:00 instance
        // does nothing, while a dismissed 07:00 instance does not block a new one.
        for (AlarmInstance existing : alarm.instances) {
            if (existing.toCalendar().equals(newInstance.toCalendar()) && !existing.isDismissed()) {
                Logger2.debug("Attempted to create new alarm instance but found existing instance: %s", existing);
                return alarm;
            }
        }
        AlarmInstance inserted = AlarmDatabase.insertInstance(this.context, newInstance);
        Logger2.debug("Created new alarm instance: %s", inserted);
        return alarm.addInstance(inserted);
    }

    /**
     * Linear search of the cache by id; returns null when no alarm has that id.
     */
    final Alarm getAlarmById(long l) {
        ClockUtils.assertAlarmThread();
        for (Alarm alarm : this.loadAlarms()) {
            if (alarm.id == l) {
                return alarm;
            }
        }
        return null;
    }

    /**
     * Returns the first wakeup alarm in id order, or null when none exists; applyChanges enforces
     * that at most one exists.
     */
    final Alarm getWakeupAlarm() {
        ClockUtils.assertAlarmThread();
        for (Alarm alarm : this.loadAlarms()) {
            if (alarm.wakeup) {
                return alarm;
            }
        }
        return null;
    }

    /**
     * Deletes the instance row whether or not the alarm lists it. If the alarm does not list the
     * instance, the same alarm object is returned; otherwise a copy without it is returned. The
     * cache is not touched, so callers must call updateAlarmInList.
     */
    public final Alarm removeInstance(Alarm alarm, AlarmInstance alarmInstance) {
        ClockUtils.assertAlarmThread();
        int deleted = AlarmDatabase.getTransactionDatabase(this.context).delete("alarm_instances", "_id = ?",
                new String[]{String.valueOf(alarmInstance.id)});
        if (deleted > 1) {
            throw new IllegalStateException("Unexpected count: " + deleted);
        }
        List<AlarmInstance> instances = new ArrayList<>(alarm.instances);
        if (!instances.remove(alarmInstance)) {
            return alarm;
        }
        return new Alarm(alarm.id, alarm.externalUuid, alarm.enabled, alarm.hour, alarm.minute, alarm.daysOfWeek, alarm.vibrate, alarm.getRingtone(), alarm.label, alarm.workflowName, alarm.workflowData, alarm.wakeup, alarm.deleteAfterUse, instances);
    }

    /**
     * Uses the default snooze length, because getSnoozeMinutes(0) always returns the default.
     */
    public final Alarm updateInstanceState(Alarm alarm, AlarmInstance alarmInstance, AlarmState alarmState, AlarmSnapshot alarmSnapshot) {
        ClockUtils.assertAlarmThread();
        return this.setInstanceState(alarm, alarmInstance, alarmState, alarmSnapshot, this.getSnoozeMinutes(0));
    }

    /**
     * Returns early with no commit when the state is already the target. On the alarm's path the
     * instance is written, the next instance is scheduled or a one-time alarm is disabled, and the
     * updated alarm is reread from the cache. A blocked SUNRISE leaves the labelled block with
     * nothing written.
     */
    public final Alarm setInstanceState(Alarm alarm, AlarmInstance alarmInstance, AlarmState alarmState, AlarmSnapshot alarmSnapshot, int n) {
        AlarmInstance updatedInstance = alarmInstance;
        AlarmState newState = alarmState;
        ClockUtils.assertAlarmThread();
        if (alarmState == alarmInstance.state) {
            return alarm;
        }
        AlarmSnapshot snapshot;
        if (alarmSnapshot == null) {
            snapshot = this.getAlarmSet();
        } else {
            snapshot = alarmSnapshot;
        }
        sunriseBlocked: {
            Alarm result;
            try {
                // Starts as the exact-alarm reason, so the exact-alarm branch below keeps it while
                // other branches replace it or set it to null.
                String missReason = "Schedule Exact Alarm Blocked";
                // On Q and later, with the tracker not started, a requested FIRING becomes MISSED
                // for background restriction, blocked notifications or exact-alarm revocation,
                // checked in that order.
                if (alarmState == AlarmState.FIRING) {
                    if (ClockUtils.isAtLeastQ() && !this.getClockStore().isStarted) {
                        if (this.getAlarmStateStore().isBackgroundRestricted()) {
                            Logger2.info("Missing alarm that could not be fired due to background restriction");
                            newState = AlarmState.MISSED;
                            missReason = "Background Restricted";
                        } else if (this.getAlarmStateStore().areNotificationsBlocked()) {
                            Logger2.info("Missing alarm that could not be fired due to blocked notifications");
                            newState = AlarmState.MISSED;
                            missReason = "Notifications Blocked";
                        } else if (this.getAlarmStateStore().isExactAlarmRevoked()) {
                            Logger2.info("Missing alarm that could not be fired due to scheduling exact alarm is blocked");
                            newState = AlarmState.MISSED;
                        } else {
                            missReason = null;
                        }
                    } else {
                        missReason = null;
                    }
                    // 7 is the VR headset UI mode type.
                    int uiModeType = this.context.getResources().getConfiguration().uiMode & 7;
                    if (newState != AlarmState.MISSED && uiModeType == 7) {
                        Logger2.info("Missing alarm that could not be fired due to active VR session");
                        missReason = "User Is In VR";
                        newState = AlarmState.MISSED;
                    }
                } else {
                    // A blocked SUNRISE on Q and later logs CANNOT_SUNRISE and jumps past the
                    // update, so the instance keeps its old state.
                    if (alarmState == AlarmState.SUNRISE && (ClockUtils.isAtLeastQ() && !this.getClockStore().isStarted)) {
                        if (this.getAlarmStateStore().isBackgroundRestricted()) {
                            Logger2.info("Missing sunrise due to background restriction");
                            AlarmUtils.logAlarmEvent(UserAction.CANNOT_SUNRISE, "Background Restricted");
                            break sunriseBlocked;
                        }
                        if (this.getAlarmStateStore().areNotificationsBlocked()) {
                            Logger2.info("Missing sunrise due to blocked notifications");
                            AlarmUtils.logAlarmEvent(UserAction.CANNOT_SUNRISE, "Notifications Blocked");
                            break sunriseBlocked;
                        }
                        if (this.getAlarmStateStore().isExactAlarmRevoked()) {
                            Logger2.info("Missing sunrise due to scheduling exact alarm is blocked");
                            AlarmUtils.logAlarmEvent(UserAction.CANNOT_SUNRISE, "Schedule Exact Alarm Blocked");
                            break sunriseBlocked;
                        }
                    }
                    missReason = null;
                }
                // A predismissed non-repeating alarm goes straight to DISMISSED, since no later
                // occurrence exists.
                if (newState == AlarmState.PREDISMISSED) {
                    if (!alarm.isRepeating()) {
                        newState = AlarmState.DISMISSED;
                    }
                } else if (newState == AlarmState.SNOOZED) {
                    // The snooze time is now plus n minutes. For example, at 07:00 with n = 10 the
                    // instance moves to 07:10, and the date fields are copied only when they
                    // differ from the current ones.
                    Calendar snoozeTime = TimeZoneTracker.newCalendar();
                    snoozeTime.add(Calendar.MINUTE, n);
                    int year = snoozeTime.get(Calendar.YEAR);
                    int month = snoozeTime.get(Calendar.MONTH);
                    int day = snoozeTime.get(Calendar.DAY_OF_MONTH);
                    int hour = snoozeTime.get(Calendar.HOUR_OF_DAY);
                    int minute = snoozeTime.get(Calendar.MINUTE);
                    if (alarmInstance.year != year || alarmInstance.month != month || alarmInstance.day != day
                            || alarmInstance.hourOfDay != hour || alarmInstance.minuteOfHour != minute) {
                        updatedInstance = new AlarmInstance(alarmInstance.alarmId, alarmInstance.id, alarmInstance.state,
                                year, month, day, hour, minute, alarmInstance.vibrate, alarmInstance.getRingtone(),
                                alarmInstance.label, alarmInstance.wakeup);
                    }
                    String formattedTime = DisplayUtils.formatTime(this.context, snoozeTime, true);
                    Logger2.debug("Snoozing instance %d until %s", alarmInstance.id, formattedTime);
                } else {
                    if (newState == AlarmState.FIRING) {
                        AlarmUtils.logAlarmEvent(UserAction.FIRE, null);
                        if (alarmInstance.wakeup) {
                            AlarmUtils.logAlarmEvent(UserAction.FIRE, "Wakeup");
                        }
                        if (ClockUtils.isAtLeastR() && this.context.getSystemService(UserManager.class).isManagedProfile()) {
                            AlarmUtils.dispatch(EventCategory.WORK_PROFILE, UserAction.FIRE, alarm.wakeup ? "Wakeup" : null);
                        }
                        if (alarmInstance.state != AlarmState.SNOOZED) {
                            int minute = alarmInstance.minuteOfHour;
                            // The logged fire time is rounded down to ten minutes: an instance at
                            // 7:37 is logged as "7:30". Snoozed firings are not logged here.
                            int roundedMinute = minute - minute % 10;
                            AlarmUtils.logAlarmEvent(UserAction.FIRE_TIME, String.format(Locale.US, "%d:%02d", alarmInstance.hourOfDay, roundedMinute));
                        }
                    } else if (newState == AlarmState.MISSED) {
                        AlarmUtils.logAlarmEvent(UserAction.MISS, missReason);
                    } else if (newState == AlarmState.SUNRISE) {
                        AlarmUtils.logAlarmEvent(UserAction.SUNRISE, null);
                        if (alarmInstance.wakeup) {
                            AlarmUtils.logAlarmEvent(UserAction.SUNRISE, "Wakeup");
                        }
                    }
                }
                Logger2.debug("Adjusting state from %s to %s for alarm %d, instance %d", alarmInstance.state, newState, alarm.id, alarmInstance.id);
                // The state is applied after any snooze time change, so both end up in one
                // instance that is written once.
                if (newState != updatedInstance.state) {
                    updatedInstance = new AlarmInstance(updatedInstance.alarmId, updatedInstance.id, newState,
                            updatedInstance.year, updatedInstance.month, updatedInstance.day, updatedInstance.hourOfDay,
                            updatedInstance.minuteOfHour, updatedInstance.vibrate, updatedInstance.getRingtone(),
                            updatedInstance.label, updatedInstance.wakeup);
                }
                AlarmDatabase.updateInstance(this.context, updatedInstance);
                result = alarm.replaceInstance(updatedInstance);
                // When an enabled alarm has no active instance left, a repeating one gets its next
                // instance and a one-time one is disabled. Passing the snapshot keeps updateAlarm
                // from committing.
                if (result.enabled && result.findActiveInstance() == null) {
                    if (result.isRepeating()) {
                        // After a predismiss, the next instance is counted from the predismissed
                        // occurrence's time instead of from now.
                        result = this.createInstance(result, newState == AlarmState.PREDISMISSED ? updatedInstance.toCalendar() : TimeZoneTracker.newCalendar());
                    } else {
                        result = this.updateAlarm(result,
                                !result.enabled ? result
                                : new Alarm(result.id, result.externalUuid, false, result.hour, result.minute,
                                result.daysOfWeek, result.vibrate, result.getRingtone(), result.label, result.workflowName,
                                result.workflowData, result.wakeup, result.deleteAfterUse, result.instances), snapshot);
                    }
                }
                this.updateAlarmInList(result);
            }
            catch (Throwable throwable) {
                if (alarmSnapshot == null) {
                    this.applyChanges(null, snapshot, false);
                }
                throw throwable;
            }
            if (alarmSnapshot == null) {
                this.applyChanges(null, snapshot, true);
            }
            // The alarm is reread by id, so callers get the cached version after any cleanup done
            // during the commit.
            return this.getAlarmById(result.id);
        }
        // Reached only through the blocked-sunrise break; the failure is logged through
        // applyChanges when this call owns the snapshot, and the alarm is returned unchanged.
        if (alarmSnapshot == null) {
            this.applyChanges(null, snapshot, false);
        }
        return alarm;
    }

    /**
     * Commits on its own, because it passes no snapshot.
     */
    final Alarm setAlarmRingtone(Alarm alarm, Uri uri) {
        ClockUtils.assertAlarmThread();
        return this.updateAlarm(alarm, alarm.withRingtone(uri), null);
    }

    /**
     * Writes the template row, drops instances on days no longer selected, and then either keeps
     * the schedule or rebuilds it. An identical object (==) is a no-op; equal but distinct objects
     * are still written.
     */
    public final Alarm updateAlarm(Alarm alarm, Alarm alarm2, AlarmSnapshot alarmSnapshot) {
        Alarm updated = alarm2;
        ClockUtils.assertAlarmThread();
        if (alarm == alarm2) {
            return alarm;
        }
        AlarmSnapshot snapshot;
        if (alarmSnapshot == null) {
            snapshot = this.getAlarmSet();
        } else {
            snapshot = alarmSnapshot;
        }
        try {
            int count = AlarmDatabase.getTransactionDatabase(this.context).update("alarm_templates",
                    TimeValueType.toContentValues(alarm2), "_id = ?", new String[]{String.valueOf(alarm2.id)});
            // More than one matching row throws; zero rows is not treated as an error.
            if (count > 1) {
                throw new IllegalStateException("Unexpected count: " + count);
            }
            // When the selected days change, each non-snoozed instance whose Calendar day-of-week
            // is no longer selected is removed. For example, a Monday instance goes after a switch
            // to weekends only, while a snoozed Monday instance stays.
            if (alarm.daysOfWeek != alarm2.daysOfWeek) {
                for (AlarmInstance alarmInstance : alarm2.instances) {
                    if (!alarmInstance.isSnoozed()) {
                        int dayOfWeek = alarmInstance.toCalendar().get(Calendar.DAY_OF_WEEK);
                        if (!updated.daysOfWeek.contains(dayOfWeek)) {
                            updated = this.removeInstance(updated, alarmInstance);
                        }
                    }
                }
            }
            Calendar now = TimeZoneTracker.newCalendar();
            Calendar nextTime = updated.findNextTrigger(now);
            // The schedule counts as unchanged when enabled is the same, the next trigger is the
            // same, and an instance exists at that time; only label, vibrate and ringtone then
            // need to reach the active instances.
            if (alarm.enabled == updated.enabled && alarm.findNextTrigger(now).equals(nextTime)
                    && updated.findInstanceByTime(nextTime) != null) {
                // Schedule unchanged: carry label, vibrate and ringtone over to the active instances.
                for (AlarmInstance alarmInstance : updated.instances) {
                    if (!alarmInstance.isActive()) {
                        continue;
                    }
                    String label = updated.label;
                    AlarmInstance changed;
                    // Each field check makes a new copy only on a difference. When nothing
                    // differs, changed stays the same object, and the identity test below skips
                    // the database write.
                    if (TextUtils.equals(label, alarmInstance.label)) {
                        changed = alarmInstance;
                    } else {
                        changed = new AlarmInstance(alarmInstance.alarmId, alarmInstance.id, alarmInstance.state,
                                alarmInstance.year, alarmInstance.month, alarmInstance.day, alarmInstance.hourOfDay,
                                alarmInstance.minuteOfHour, alarmInstance.vibrate, alarmInstance.getRingtone(), label,
                                alarmInstance.wakeup);
                    }
                    boolean vibrate = updated.vibrate;
                    if (vibrate != changed.vibrate) {
                        changed = new AlarmInstance(changed.alarmId, changed.id, changed.state, changed.year,
                                changed.month, changed.day, changed.hourOfDay, changed.minuteOfHour, vibrate,
                                changed.getRingtone(), changed.label, changed.wakeup);
                    }
                    Uri ringtone = updated.getRingtone();
                    if (!Objects.equals(ringtone, changed.getRingtone())) {
                        changed = new AlarmInstance(changed.alarmId, changed.id, changed.state, changed.year,
                                changed.month, changed.day, changed.hourOfDay, changed.minuteOfHour, changed.vibrate, ringtone,
                                changed.label, changed.wakeup);
                    }
                    if (alarmInstance != changed) {
                        AlarmDatabase.updateInstance(this.context, changed);
                        updated = updated.replaceInstance(changed);
                    }
                }
            } else {
                // Otherwise every non-dismissed instance is removed, except missed ones of a
                // disabled alarm and predismissed ones of an enabled alarm. An enabled alarm then
                // gets a fresh instance counted from now.
                for (AlarmInstance alarmInstance : updated.instances) {
                    if (!updated.enabled && alarmInstance.isMissed()) {
                        continue;
                    }
                    if (updated.enabled && alarmInstance.isPredismissed()) {
                        continue;
                    }
                    if (!alarmInstance.isDismissed()) {
                        updated = this.removeInstance(updated, alarmInstance);
                    }
                }
                if (updated.enabled) {
                    updated = this.createInstance(updated, now);
                }
            }
            Logger2.debug("Updated alarm from: %s to: %s", alarm, updated);
            this.updateAlarmInList(updated);
        }
        catch (Throwable throwable) {
            if (alarmSnapshot == null) {
                this.applyChanges(null, snapshot, false);
            }
            throw throwable;
        }
        if (alarmSnapshot == null) {
            this.applyChanges(null, snapshot, true);
        }
        return updated;
    }
}
