/*
 * Keeps assistant workflows attached to alarms in step with alarm list changes, and launches or
 * announces a workflow when its alarm stops. On each change it first cancels workflow
 * notifications for alarms that were removed or whose workflow changed. It then checks whether the
 * firing instance, or a showing one, just disappeared or was predismissed, and launches the
 * workflow, defers it or posts a notification. Finally it sends delete deeplinks for workflow name
 * and data pairs that no alarm still uses. Every deeplink needs cached data read from shared
 * preferences under lock; without it no intent is built.
 */
package unnamed;

import com.android.deskclock.R;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Build;
import android.os.Looper;
import android.os.UserManager;
import android.text.TextUtils;
import android.util.ArraySet;
import android.util.Pair;
import androidx.core.app.NotificationCompat;

import com.android.deskclock.HandleGoogleApiCalls;
import com.android.deskclock.alarms.gastown.ui.GastownAlarmActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class AssistantWorkflowManager extends AlarmManagerBase implements AlarmInstanceListener {
  static final Uri ASSISTANT_DEEPLINK_URI = new Uri.Builder().scheme("content").authority("com.google.android.googlequicksearchbox.GsaPublicContentProvider").appendPath("publicvalue").appendPath("opa_wake_up_with_assistant_deeplink_data_uri").build();
  public final Context context;
  /**
   * Set when a firing instance vanished while the alarm activity was in the foreground, so its
   * workflow is held here instead of launching.
   */
  public FiringAlarm pendingFiring;
  public final UserManager userManager;
  public final List<WorkflowAvailabilityListener> listeners;
  private final Object lock;
  /**
   * Loaded lazily from prefs under lock; null means it has not been loaded or nothing is stored.
   */
  private String cachedData;
  private final SharedPreferences prefs;

  @Override
  public final void onInstanceDeleted(AlarmChanges changes) {
    List<Integer> notificationsToRemove = new ArrayList<>(changes.oldAlarms.alarms.size());
    for (Alarm alarm : changes.getRemovedAlarms()) {
      if (alarm.workflowData != null) {
        notificationsToRemove.add(Integer.valueOf(getNotificationHelper().notificationId(alarm)));
      }
    }
    for (Pair<Alarm, Alarm> pair : changes.getChangedAlarms()) {
      Alarm first = pair.first;
      Alarm second = pair.second;
      // Any difference in workflowData, including gaining or losing it, cancels the old alarm's
      // notification; TextUtils.equals treats two nulls as equal.
      if (!TextUtils.equals(first.workflowData, second.workflowData)) {
        notificationsToRemove.add(Integer.valueOf(getNotificationHelper().notificationId(first)));
      }
    }
    getNotificationHelper().cancelNotifications(notificationsToRemove);
    AlarmList oldAlarms = changes.oldAlarms;
    AlarmList newAlarms = changes.newAlarms;
    // getFiringInstance throws if the old list has more than one firing instance.
    AlarmInstance firingInstance = oldAlarms.getFiringInstance();
    // The firing instance no longer exists in the new list.
    boolean firingRemoved = firingInstance != null && newAlarms.findInstance(firingInstance.id) == null;
    // Marks that some instance stopped; when the firing instance vanished, it is that instance.
    boolean containsPredismissed = firingRemoved;
    if (!firingRemoved) {
      // Look for a showing instance that was deleted or predismissed.
      List<AlarmInstance> showingInstances = new ArrayList<>();
      // The first showing instance in old-list order whose alarm still exists, but whose instance
      // is now gone or predismissed, is the one chosen.
      for (AlarmInstance instance : oldAlarms.instances) {
        if (instance.isShowing()) {
          showingInstances.add(instance);
        }
      }
      for (AlarmInstance instance : showingInstances) {
        Alarm findAlarm = newAlarms.findAlarm(instance.alarmId);
        // A showing instance whose whole alarm was deleted is skipped, since no workflow is left
        // to run for it.
        if (findAlarm != null) {
          AlarmInstance newInstance = findAlarm.findInstanceById(instance.id);
          if (newInstance == null) {
            firingInstance = instance;
            containsPredismissed = true;
            break;
          }
          if (newInstance.isPredismissed()) {
            firingInstance = instance;
            containsPredismissed = true;
            break;
          }
        }
      }
    }
    if (containsPredismissed) {
      // The new alarm is used so its current workflow data drives the action; an alarm deleted
      // outright runs nothing.
      Alarm findAlarm = newAlarms.findAlarm(firingInstance.alarmId);
      if (findAlarm != null && findAlarm.workflowData != null) {
        // Every workflow notification from the old list is cleared before the new action is taken.
        List<Integer> notificationIdsToNuke = new ArrayList<>(oldAlarms.alarms.size());
        for (Alarm alarm : oldAlarms.alarms) {
          if (alarm.workflowData != null) {
            notificationIdsToNuke.add(Integer.valueOf(getNotificationHelper().notificationId(alarm)));
          }
        }
        getNotificationHelper().cancelNotifications(notificationIdsToNuke);
        // When Analytics.isNOrLater is false the device counts as unlocked; otherwise
        // UserManager.isUserUnlocked decides.
        boolean deviceUnlocked = Build.VERSION.SDK_INT < Build.VERSION_CODES.N || this.userManager.isUserUnlocked();
        boolean alarmActivityHidden = !getActivityTracker().isExempt(GastownAlarmActivity.class);
        boolean firingInstanceSunrise = firingInstance.isSunrise();
        // When unlocked, a sunrise instance launches at once, and so does a vanished firing
        // instance while the alarm activity is not in front. A vanished firing instance with the
        // activity in front is deferred. A deleted or predismissed showing instance gets a
        // notification. When locked, a notification is always shown.
        if (deviceUnlocked) {
          if (firingInstanceSunrise || (firingRemoved && alarmActivityHidden)) {
            launchWorkflow(findAlarm, firingInstance);
          } else if (firingRemoved) {
            this.pendingFiring = new FiringAlarm(findAlarm, firingInstance);
          } else {
            showWorkflowNotification(findAlarm, firingInstance);
          }
        } else {
          showWorkflowNotification(findAlarm, firingInstance);
        }
      }
    }
    // Workflows that no longer belong to any alarm are deleted.
    AlarmList oldAlarms2 = changes.oldAlarms;
    AlarmList newAlarms2 = changes.newAlarms;
    Set<Pair<String, String>> set = new ArraySet<>();
    // Pairs are collected from the old alarms, then removed if any new alarm still has them. For
    // example, old {(A,x),(B,y)} and new {(A,x)} leave only (B,y) to delete.
    for (Alarm alarm : oldAlarms2.alarms) {
      String str = alarm.workflowData;
      if (str != null) {
        set.add(new Pair<>(alarm.workflowName, str));
      }
    }
    for (Alarm alarm : newAlarms2.alarms) {
      String str = alarm.workflowData;
      if (str != null) {
        set.remove(new Pair<>(alarm.workflowName, str));
      }
    }
    for (Pair<String, String> pair2 : set) {
      // Delete deeplinks carry an alarm time of 0.
      Intent intent = createDeeplinkIntent(0L, "delete", pair2.first, pair2.second);
      if (intent != null) {
        context.startActivity(HandleGoogleApiCalls.createLaunchIntent(this.context, intent));
      }
    }
  }

  @Override
  public final void onInstanceUpdated(AlarmList list) {}

  /**
   * Returns null when no cached data exists. Otherwise it builds a VIEW intent whose URI carries
   * the cached data, action, workflow label, workflow data and alarm time as query parameters.
   */
  private Intent createDeeplinkIntent(long alarmTime, String action, String workflowName, String workflowData) {
    String cachedData = getCachedData();
    if (TextUtils.isEmpty(cachedData)) {
      return null;
    }
    Uri uri = new Uri.Builder().scheme("googleapp").authority("deeplink").appendPath("").appendQueryParameter("data", cachedData).appendQueryParameter("workflow_action", action).appendQueryParameter("workflow_label", workflowName).appendQueryParameter("workflow_data", workflowData).appendQueryParameter("workflow_alarm_time", String.valueOf(alarmTime)).build();
    return new Intent().setPackage("com.google.android.googlequicksearchbox").setData(uri).setAction("android.intent.action.VIEW");
  }

  private String getCachedData() {
    synchronized (lock) {
      // Prefs are read only while the cache is null, so a missing stored value is looked up again
      // on every call.
      if (cachedData == null) {
        cachedData = prefs.getString("assistant_cached_data", null);
      }
    }
    return cachedData;
  }

  private Intent createLaunchIntent(Alarm alarm, AlarmInstance instance) {
    // The alarm time passed on is the instance's calendar time in milliseconds.
    return createDeeplinkIntent(instance.toCalendar().getTimeInMillis(), "execute", alarm.workflowName, alarm.workflowData);
  }

  final boolean hasCachedData() {
    return !TextUtils.isEmpty(getCachedData());
  }

  /**
   * Posts a local, auto-cancelling, alert-once notification on the Workflows channel, whose action
   * runs the workflow and carries the notification id as an extra. Nothing is posted when no
   * launch intent can be built.
   */
  public final void showWorkflowNotification(Alarm alarm, AlarmInstance instance) {
    NotificationHelper notificationHelper = getNotificationHelper();
    int notificationId = notificationHelper.notificationId(alarm);
    Intent launchIntent = createLaunchIntent(alarm, instance);
    if (launchIntent == null) {
      return;
    } else {
      launchIntent = HandleGoogleApiCalls.createLaunchIntent(this.context, launchIntent);
      launchIntent.putExtra("com.google.android.deskclock.extra.notification_id", notificationId);
      Context context = this.context;
      PendingIntent pendingIntent = PendingIntents.getActivity(context, notificationId, launchIntent,
          PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
      CharSequence charSequence = context.getString(R.string.workflow_notification_title, alarm.workflowName);
      NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "Workflows");
      notificationBuilder.setLocalOnly(true);
      notificationBuilder.setAutoCancel(true);
      notificationBuilder.setContentTitle(charSequence);
      notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
      notificationBuilder.setCategory("service");
      notificationBuilder.setSmallIcon(2131231348);
      notificationBuilder.setOnlyAlertOnce(true);
      notificationBuilder.setColor(ColorUtil.resolveColor(context, 2130968770));
      notificationBuilder.setContentText(DisplayUtils.formatTime(context, instance.toCalendar(), true));
      notificationBuilder.addAction(2131231348, context.getString(R.string.workflow_notification_action), pendingIntent);

      notificationHelper.postNotification(notificationId, notificationBuilder.build());
    }
  }

  /**
   * Writes prefs and the cache under lock. CachedDataChangedRunnable is posted on the main looper
   * only when the value switches between empty and non-empty; for example, null to "abc" posts it,
   * but "abc" to "def" does not.
   */
  public final void setCachedData(String data) {
    synchronized (lock) {
      boolean cachedDataEmpty = !TextUtils.isEmpty(getCachedData());
      boolean argEmpty = !TextUtils.isEmpty(data);
      prefs.edit().putString("assistant_cached_data", data).apply();
      this.cachedData = data;
      if (cachedDataEmpty != argEmpty) {
        new Handler(Looper.getMainLooper()).post(new CachedDataChangedRunnable(this));
      }
    }
  }

  /**
   * Starts the wrapped deeplink activity directly; does nothing when there is no cached data.
   */
  public final void launchWorkflow(Alarm alarm, AlarmInstance instance) {
    Intent launchIntent = createLaunchIntent(alarm, instance);
    if (launchIntent != null) {
      context.startActivity(HandleGoogleApiCalls.createLaunchIntent(this.context, launchIntent));
    }
  }

  public AssistantWorkflowManager(AppComponents services, Context context, SharedPreferences prefs) {
    super(services);
    this.listeners = new ArrayList<>();
    this.lock = new Object();
    this.context = context;
    this.prefs = prefs;
    this.userManager = (UserManager)context.getSystemService(Context.USER_SERVICE);
  }
}
