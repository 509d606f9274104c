/*
 * Runs assistant workflows linked to alarms by sending deep-link intents to an external package.
 * On each alarm transition, onStateChanged compares the before and after groups and logs
 * notification ids. It then picks at most one alarm instance into pending and either starts its
 * workflow, posts a notification for it, or keeps it for a later transition. It also sends a
 * delete intent for each workflow pair that no alarm carries any more. Every workflow intent needs
 * the cached data string, which is read lazily from SharedPreferences under cacheLock and changed
 * by setCachedData; when availability changes, setCachedData tells the listeners in pendingEntries
 * on the main thread.
 */
package unnamed;

import com.android.deskclock.R;

import com.google.common.collect.ImmutableList;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.UserManager;
import android.text.TextUtils;
import android.util.ArraySet;
import android.util.Pair;

import androidx.core.app.NotificationCompat;

import com.android.deskclock.HandleGoogleApiCalls;
import com.android.deskclock.alarms.gastown.ui.GastownAlarmActivity;

import java.util.Collection;
import java.util.Objects;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class LockController
implements AlarmEventListener {
    public static final Logger2 instance = Logger2.create("com/android/deskclock/assistant/AssistantModel");
    public static final Uri ASSISTANT_URI = new Uri.Builder().scheme("content").authority("com.google.android.googlequicksearchbox.GsaPublicContentProvider").appendPath("publicvalue").appendPath("opa_wake_up_with_assistant_deeplink_data_uri").build();
    /**
     * Holds the alarm, instance and reason picked by onStateChanged; it lasts across transitions
     * until one of them handles it and sets it back to null.
     */
    public ResourceHolder pending;
    /**
     * Null means the value has not been read yet; if the preference is absent it stays null, so
     * each call reads preferences again.
     */
    private String cachedData;
    /** The listeners told on the main thread when the assistant's routines appear or go (WorkflowAvailabilityListener). */
    public final List pendingEntries = new ArrayList();
    /**
     * Guards cachedData and its preference write, so the read and the update in setCachedData
     * happen as one step.
     */
    private final Object cacheLock = new Object();
    public final Context context;
    private final SharedPreferences preferences;
    public final Clock clock;
    private final ScreenStateModel screenState;
    private final NotificationSupport notifications;
    public final ClearcutEventTrackerImpl analytics;
    private final ResourceHolder resources;
    public final UserManager userManager;

    public LockController(Context context, SharedPreferences sharedPreferences, Clock clock, ScreenStateModel screenStateModel, NotificationSupport notificationSupport, ClearcutEventTrackerImpl clearcutEventTrackerImpl, ResourceHolder resourceHolder) {
        this.context = context;
        this.preferences = sharedPreferences;
        this.clock = clock;
        this.screenState = screenStateModel;
        this.notifications = notificationSupport;
        this.analytics = clearcutEventTrackerImpl;
        this.resources = resourceHolder;
        this.userManager = (UserManager)context.getSystemService(Context.USER_SERVICE);
    }

    /**
     * Returns null when the cached data is null or empty, so every caller must handle a missing
     * intent. The alarm time is passed as epoch-millisecond text; deletes pass 0.
     */
    private final Intent buildWorkflowIntent(long l2, String string2, String string3, String string4) {
        String string5 = this.getCachedData();
        if (TextUtils.isEmpty(string5)) {
            return null;
        }
        // Each workflow value is sent as a query parameter; appendQueryParameter encodes it, so
        // labels with spaces or ampersands arrive intact.
        Uri uri = new Uri.Builder().scheme("googleapp").authority("deeplink")
                .appendPath("").appendQueryParameter("data", string5)
                .appendQueryParameter("workflow_action", string2)
                .appendQueryParameter("workflow_label", string3)
                .appendQueryParameter("workflow_data", string4)
                .appendQueryParameter("workflow_alarm_time", String.valueOf(l2)).build();
        return new Intent("android.intent.action.VIEW", uri).setPackage("com.google.android.googlequicksearchbox");
    }

    private final Intent buildExecuteIntent(Alarm2 alarm, AlarmInstance2 alarmInstance) {
        // Uses the scheduled time of this instance, whereas buildSettingsIntent asks the alarm for
        // its next time.
        long l2 = alarmInstance.getCalendar().getTimeInMillis();
        String string2 = alarm.workflowTitle;
        String string3 = alarm.workflow;
        return this.buildWorkflowIntent(l2, "execute", string2, string3);
    }

    private final String getCachedData() {
        Object object = this.cacheLock;
        synchronized (object) {
            String string2 = this.cachedData;
            // Java monitors are reentrant, so setCachedData can call this while it already holds
            // cacheLock.
            if (string2 == null) {
                string2 = this.preferences.getString("assistant_cached_data", null);
                this.cachedData = string2;
            }
            return string2;
        }
    }

    public final Intent buildSettingsIntent(Alarm2 alarm) {
        // The clock's current time is turned into a Calendar, and the next alarm time after it
        // becomes workflow_alarm_time.
        long l2 = alarm.nextAlarmTime(DateWindowUtils.toCalendar(this.clock), true).getTimeInMillis();
        String string2 = alarm.workflowTitle;
        String string3 = String.valueOf(l2);
        String string4 = alarm.workflow;
        // The builder has no scheme or authority, so toString gives only the query string, and
        // that string becomes the feature_action value of the routines URI.
        string2 = new Uri.Builder().appendQueryParameter("workflow_action", "settings").appendQueryParameter("workflow_label", string2).appendQueryParameter("workflow_data", string4).appendQueryParameter("workflow_alarm_time", string3).build().toString();
        return this.buildRoutinesIntent(string2);
    }

    public final Intent buildRoutinesIntent(String string2) {
        // isAssistantAvailable passes an empty action only to test whether some activity can
        // resolve this URI.
        Uri uri = new Uri.Builder().scheme("assistant-settings").authority("").appendQueryParameter("feature", "routines").appendQueryParameter("feature_action", string2).build();
        return new Intent().setPackage("com.google.android.googlequicksearchbox").setData(uri);
    }

    /**
     * Does nothing here; workflows are driven only by onStateChanged.
     */
    @Override
    public final void onAlarmUpdated(AlarmInstanceGroup alarmInstanceGroup) {
    }

    public final void setCachedData(String data) {
        synchronized (this.cacheLock) {
            // Availability is compared before and after the write, so listeners hear only a change
            // between empty and non-empty, not every new value.
            boolean hadData = !TextUtils.isEmpty(this.getCachedData());
            boolean hasData = !TextUtils.isEmpty(data);
            // apply writes in the background, but cachedData is set right after, so readers see
            // the new value at once.
            this.preferences.edit().putString("assistant_cached_data", data).apply();
            this.cachedData = data;
            // Availability flipped, so post the change to the main thread.
            if (hadData != hasData) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    for (Object listener : this.pendingEntries) {
                        ((WorkflowAvailabilityListener) listener).onChanged();
                    }
                });
            }
        }
    }

    @Override
    public final void onStateChanged(StateTransition stateTransition) {
        AlarmInstanceGroup before = stateTransition.before;
        ImmutableList alarms = before.alarms;
        int size = alarms.size();
        List ids = new ArrayList<>(size);
        for (Alarm2 alarm : (List<Alarm2>)stateTransition.getAfterItems()) {
            if (alarm.workflow != null) {
                // Each id is alarm.hashCode() + 1000000, the same formula handleAlarm uses for
                // notification ids; an alarm that hashes to 42 maps to 1000042.
                ids.add(Integer.valueOf(alarm.hashCode() + 1000000));
            }
        }
        for (Pair pair : (List<Pair>)stateTransition.getBeforeWarnings()) {
            Alarm2 first = (Alarm2)pair.first;
            Alarm2 second = (Alarm2)pair.second;
            // A warning pair adds the first alarm's id only when its two alarms carry different
            // workflows.
            if (!TextUtils.equals(first.workflow, second.workflow)) {
                ids.add(Integer.valueOf(first.hashCode() + 1000000));
            }
        }
        NotificationSupport notifications = this.notifications;
        // ArrayFactory(1) makes an Integer array, and the cast to Number[] succeeds because
        // Integer[] is a subtype of Number[].
        notifications.logEvent((Number[])ids.toArray(new ArrayFactory(1)));
        AlarmInstanceGroup after = stateTransition.after;
        List instances = (ImmutableList)before.instances.stream().filter(new AlarmInstanceFilter(16)).collect(ImmutableList.toImmutableList());
        int instanceCount = instances.size();
        int index = 0;
        // The first filtered instance whose alarm still has a workflow, but whose instance is gone
        // or predismissed, becomes pending with a reason; the break stops later instances from
        // replacing it.
        for (int n = 0; n < instanceCount; n++) {
            AlarmInstance2 alarmInstance = (AlarmInstance2)instances.get(n);
            Alarm2 alarm = after.findAlarmById(alarmInstance.alarmId);
            if (alarm != null && alarm.workflow != null) {
                AlarmInstance2 current = alarm.findInstanceById(alarmInstance.instanceId);
                if (current == null || current.isPredismissed()) {
                    this.pending = new ResourceHolder(alarm, alarmInstance, "alarm predismissed");
                    break;
                }
            }
        }
        // The two checks below can overwrite the pending set above with a null reason, so the
        // latest instance and then the first sorted one take precedence. A null reason later means
        // the workflow starts directly.
        AlarmInstance2 latest = before.findLatestInstance();
        if (latest != null) {
            Alarm2 alarm = after.findAlarmById(latest.alarmId);
            if (alarm != null && alarm.workflow != null) {
                AlarmInstance2 current = alarm.findInstanceById(latest.instanceId);
                if (current == null || current.isPredismissed()) {
                    this.pending = new ResourceHolder(alarm, latest, null);
                }
            }
        }
        AlarmInstance2 removed = before.findFirstSortedInstance();
        if (removed != null) {
            Alarm2 alarm = after.findAlarmById(removed.alarmId);
            // Here only an instance that is missing from the after group counts; a predismissed
            // one does not.
            if (alarm != null && alarm.workflow != null && alarm.findInstanceById(removed.instanceId) == null) {
                this.pending = new ResourceHolder(alarm, removed, null);
            }
        }
        List currentIds = new ArrayList<>(alarms.size());
        int alarmCount = alarms.size();
        for (int n = 0; n < alarmCount; n++) {
            Alarm2 alarm = (Alarm2)alarms.get(n);
            if (alarm.workflow != null) {
                currentIds.add(Integer.valueOf(alarm.hashCode() + 1000000));
            }
        }
        notifications.logEvent((Number[])currentIds.toArray(new ArrayFactory(0)));
        // While the after group still has an instance, pending is kept for a later transition.
        if (after.findFirstSortedInstance() != null) {
            ResourceHolder pending = this.pending;
            if (pending != null) {
                long instanceId = ((AlarmInstance2)pending.secondary).instanceId;
            }
        } else {
            ScreenStateModel screenState = this.screenState;
            // Pending is also kept while the alarm activity has started and the after group has no
            // latest instance.
            if (screenState.hasStartedActivity(GastownAlarmActivity.class) && after.findLatestInstance() == null) {
                ResourceHolder pending = this.pending;
                if (pending != null) {
                    long instanceId = ((AlarmInstance2)pending.secondary).instanceId;
                }
            } else if (this.pending != null) {
                // A locked user always gets the notification path. For an unlocked user, an
                // instance that is not firing and not sunrise also gets a notification when the
                // app is not started; otherwise the stored reason decides, and a null reason
                // starts the workflow.
                boolean userUnlocked = this.userManager.isUserUnlocked();
                ResourceHolder pending = this.pending;
                if (!userUnlocked) {
                    this.handleAlarm(pending, "user is locked");
                } else {
                    AlarmInstance2 pendingInstance = (AlarmInstance2)pending.secondary;
                    if (!pendingInstance.isFiring() && !pendingInstance.isSunrise() && !screenState.started) {
                        this.handleAlarm(this.pending, "app is not foreground");
                    } else {
                        ResourceHolder current = this.pending;
                        this.handleAlarm(current, (String)current.primary);
                    }
                }
                // Cleared after any handling, so the same alarm is not handled twice.
                this.pending = null;
            }
        }
        // Collects (title, workflow) pairs from the before group; Pair equality compares both
        // parts, so duplicates collapse into a single delete.
        Set workflows = new ArraySet<>();
        int beforeCount = alarms.size();
        for (int n = 0; n < beforeCount; n++) {
            Alarm2 alarm = (Alarm2)alarms.get(n);
            String workflow = alarm.workflow;
            if (workflow != null) {
                String workflowTitle = alarm.workflowTitle;
                workflows.add(new Pair<>(workflowTitle, workflow));
            }
        }
        List afterAlarms = after.alarms;
        int afterCount = afterAlarms.size();
        // Removing every pair still present after the transition leaves only the workflows that no
        // alarm carries any more.
        for (; index < afterCount; index++) {
            Alarm2 alarm = (Alarm2)afterAlarms.get(index);
            String workflow = alarm.workflow;
            if (workflow != null) {
                String workflowTitle = alarm.workflowTitle;
                workflows.remove(new Pair<>(workflowTitle, workflow));
            }
        }
        for (Pair pair : (Set<Pair>)workflows) {
            // Deletes send alarm time 0; without cached data the intent is null and the pair is
            // skipped.
            Intent intent = this.buildWorkflowIntent(0L, "delete", (String)pair.first, (String)pair.second);
            if (intent != null) {
                Context context = this.context;
                context.startActivity(HandleGoogleApiCalls.createLaunchIntent(context, intent));
            }
        }
    }

    /**
     * True only when some activity resolves the routines intent and the cached data is non-empty;
     * if either is missing, it returns false.
     */
    public final boolean isAssistantAvailable() {
        Intent intent = this.buildRoutinesIntent("");
        if (this.context.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
            return false;
        }
        return !TextUtils.isEmpty(this.getCachedData());
    }

    /**
     * Builds a ClockNotificationLog whose payload is a NotificationTiming with a fixed duration
     * value. Its alarmTime takes hour and minute from mode 4 and second from n; the log is then
     * sent to analytics.
     */
    public final void logNotification(int n) {
        MessageBuilder logBuilder = new MessageBuilder<>(ClockNotificationLog.DEFAULT_INSTANCE);
        MessageBuilder settingsBuilder = new MessageBuilder<>(NotificationTiming.DEFAULT_INSTANCE);
        settingsBuilder.editInstance();
        ((NotificationTiming)settingsBuilder.editInstance()).durationMillis = 17;
        logBuilder.editInstance();
        ClockNotificationLog log = (ClockNotificationLog)logBuilder.editInstance();
        // Each sub-message is built before it is attached, and requireNonNull throws if build
        // returned null.
        NotificationTiming settings = (NotificationTiming)settingsBuilder.build();
        Objects.requireNonNull(settings);
        log.payload = settings;
        log.payloadCase_ = 5;
        MessageBuilder timeBuilder = new MessageBuilder<>(AlarmTime.DEFAULT_INSTANCE);
        timeBuilder.editInstance();
        ((AlarmTime)timeBuilder.editInstance()).hour = CommonUtils.resolveModeFirst(4);
        timeBuilder.editInstance();
        ((AlarmTime)timeBuilder.editInstance()).minute = CommonUtils.resolveModeFourth(4);
        timeBuilder.editInstance();
        ((AlarmTime)timeBuilder.editInstance()).second = CommonUtils.resolveModeThird(n);
        logBuilder.editInstance();
        ClockNotificationLog log2 = (ClockNotificationLog)logBuilder.editInstance();
        AlarmTime alarmTime = (AlarmTime)timeBuilder.build();
        Objects.requireNonNull(alarmTime);
        log2.alarmTime = alarmTime;
        // Sets bit 4 of flags together with attaching alarmTime.
        log2.flags |= 4;
        ClockNotificationLog built = (ClockNotificationLog)logBuilder.build();
        this.analytics.logNotificationEvent(built);
    }

    /**
     * A null reason logs event 21 and starts the workflow directly. Any other reason posts an
     * auto-cancelling notification whose action opens the same intent. Without cached data, neither
     * happens.
     */
    public final void handleAlarm(ResourceHolder holder, String string2) {
        if (string2 == null) {
            AlarmInstance2 alarmInstance = (AlarmInstance2)holder.secondary;
            long instanceId = alarmInstance.instanceId;
            // The intent is null without cached data, and then nothing is logged or started.
            Intent intent = this.buildExecuteIntent((Alarm2)holder.tertiary, alarmInstance);
            if (intent != null) {
                this.analytics.logDetailedEvent(21, null, null, null, null, null, null, null, 0, null);
                Context context = this.context;
                context.startActivity(HandleGoogleApiCalls.createLaunchIntent(context, intent));
                return;
            }
        } else {
            AlarmInstance2 alarmInstance = (AlarmInstance2)holder.secondary;
            long instanceId = alarmInstance.instanceId;
            Alarm2 alarm = (Alarm2)holder.tertiary;
            // This value serves both as the notification id and as an extra on the launch intent,
            // and it matches the ids onStateChanged logs.
            int n = alarm.hashCode() + 1000000;
            Intent intent = this.buildExecuteIntent(alarm, alarmInstance);
            if (intent != null) {
                Intent launchIntent = HandleGoogleApiCalls.createLaunchIntent(this.context, intent)
                        .putExtra("com.google.android.deskclock.extra.notification_id", n);
                ResourceHolder resources = this.resources;
                String channelId = ((NotificationSupport)resources.primary).getWorkflowsChannelId();
                Context resourceContext = (Context)resources.tertiary;
                // With request code 0 and FLAG_UPDATE_CURRENT, a matching PendingIntent that
                // already exists has its extras replaced instead of a new one being made;
                // FLAG_IMMUTABLE stops senders from altering it.
                PendingIntent pendingIntent = PendingIntents.getActivity(resourceContext, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE, 0);
                String title = resourceContext.getString(R.string.assistant_routine_notification_title);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(resourceContext, channelId);
                builder.setLocalOnly(true);
                // Auto-cancel removes the notification once its content is tapped.
                builder.setAutoCancel(true);
                builder.setContentTitle(title);
                builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
                builder.setCategory("service");
                builder.setSmallIcon(2131231541);
                // setOnlyAlertOnce keeps a later update of the same notification from alerting
                // again.
                builder.setOnlyAlertOnce(true);
                builder.setColor(ThemeAttributes.getSecondaryColorAttr(resourceContext));
                // The text is the instance's time as formatted by the StateHolder held in
                // resources.
                builder.setContentText(((StateHolder)resources.secondary).formatEventTime(alarmInstance, true, true));
                builder.addAction(2131231541, resourceContext.getString(R.string.assistant_routine_notification_action), pendingIntent);
                Notification notification = builder.build();
                this.notifications.notify(n, notification);
            }
        }
    }
}
