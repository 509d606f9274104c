/*
 * Tracks the current SilenceReason and tells listeners when it changes. The constructor subscribes
 * to the alarm speaker volume setting, the default alarm sound and interruption filter broadcasts.
 * Each of these, plus onValueChanged, calls refresh, which starts a SilenceCheckTask whose result
 * comes back through setReason.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

public final class SilenceMonitor extends AlarmManagerBase implements BooleanListener {
  private static final Uri alarmSpeakerUri = Uri.withAppendedPath(Settings.System.CONTENT_URI, "volume_alarm_speaker");
  public final Context context;
  public final List<ResultCallback> listeners = new ArrayList<>(1);

  /**
   * Starts null, so listeners hear nothing until a first non-null reason is found.
   */
  private SilenceReason lastReason;
  /**
   * The run in flight, if any; SilenceCheckTask compares itself with this field to decide whether
   * its result still counts.
   */
  public SilenceCheckTask task;

  public SilenceMonitor(AppComponents appComponents, Context context) {
    super(appComponents);
    this.context = context;
    ContentResolver contentResolver = this.context.getContentResolver();
    VolumeObserver volumeObserver = new VolumeObserver(this);
    contentResolver.registerContentObserver(alarmSpeakerUri, false, volumeObserver);
    contentResolver.registerContentObserver(Settings.System.DEFAULT_ALARM_ALERT_URI, false, volumeObserver);
    IntentFilter intentFilter = new IntentFilter("android.app.action.INTERRUPTION_FILTER_CHANGED");
    this.context.registerReceiver(new InterruptionFilterReceiver(this), intentFilter);
  }

  @Override public final void onValueChanged(boolean value) {
    refresh();
  }

  final boolean isBlocked() {
    return (getNotificationHelper().notificationsBlocked(true) || getNotificationHelper().isFiringChannelLowPriority(true));
  }

  public final void setReason(SilenceReason reason) {
    // Listeners are called only on a change of reason, so repeated checks with the same result
    // stay silent.
    if (this.lastReason != reason) {
      this.lastReason = reason;
      List<ResultCallback> list = this.listeners;
      int size = list.size();
      for (int i = 0; i < size; i++)
        list.get(i).onResult(reason);
    } 
  }

  final boolean isBackgroundRestricted() {
    // Below P this returns false without asking ActivityManager.
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.P ? false : ((ActivityManager)this.context.getSystemService(Context.ACTIVITY_SERVICE)).isBackgroundRestricted();
  }

  public final void refresh() {
    // Cancelling first keeps at most one check running; while the app is not started (in the
    // background) no task runs and the reason is cleared to null.
    if (this.task != null) {
      this.task.cancel(true);
      this.task = null;
    } 
    if (getActivityTracker().isStarted) {
      this.task = new SilenceCheckTask(this);
      ThreadUtils.executeTask(this.task, new Void[0]);
      return;
    } 
    setReason(null);
  }
}
