/*
 * Works out, off the main thread, the single most pressing reason alarms may be silenced and hands
 * it to its SilenceMonitor. findReason runs the checks in a fixed priority order and returns the
 * first that applies, or null when none does. Every step is skipped once the task is cancelled,
 * and an exception inside a check counts as that check passing. Results reach the monitor only
 * while it still holds this task, so a superseded run cannot overwrite a newer one.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.Settings;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

final class SilenceCheckTask extends AsyncTask<Void, Void, SilenceReason> {
  final SilenceMonitor owner;

  public SilenceCheckTask(SilenceMonitor owner) {
    this.owner = owner;
  }

  private static SilenceReason findReason(SilenceCheckTask task) {
    NotificationManager notificationManager = (NotificationManager)task.owner.context.getSystemService(Context.NOTIFICATION_SERVICE);
    // Read once and used at both ends: on Q and later background restriction outranks every other
    // reason; otherwise it is reported only when nothing else applies.
    boolean bool = task.owner.isBackgroundRestricted();
    if (!task.isCancelled() && ClockUtils.isAtLeastQ() && bool)
      return SilenceReason.BACKGROUND_RESTRICTED; 
    if (!task.isCancelled())
      try {
        // Filter 3 is Android's INTERRUPTION_FILTER_NONE, which means total silence.
        if (notificationManager.getCurrentInterruptionFilter() == 3)
          return SilenceReason.TOTAL_SILENCE; 
      } catch (Throwable throwable) {}
    if (!task.isCancelled() && ClockUtils.isAtLeastPie())
      try {
        // Filter 2 is priority-only mode; alarms are blocked when the policy lacks
        // PRIORITY_CATEGORY_ALARMS (0x20).
        if (notificationManager.getCurrentInterruptionFilter() == 2) {
          NotificationManager.Policy policy = notificationManager.getNotificationPolicy();
          if ((policy.priorityCategories & 0x20) != 32)
            return SilenceReason.ALARMS_BLOCKED; 
        } 
      } catch (Throwable throwable) {} 
    if (!task.isCancelled()) {
      Context context = task.owner.context;
      try {
        AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
          // Stream 4 is the alarm stream; a volume of 0 means it is muted.
          int i = audioManager.getStreamVolume(4);
          if (i <= 0)
            return SilenceReason.MUTED_VOLUME; 
        } 
      } catch (Throwable throwable) {}
    } 
    if (!task.isCancelled()) {
      Context context = task.owner.context;
      AlarmController alarmController = task.owner.getAlarmController();
      try {
        // Type 4 asks for the default alarm sound; null means none is set.
        if (RingtoneManager.getActualDefaultRingtoneUri(context, 4) == null) {
          List<Alarm> alarms = (List<Alarm>)AlarmThread.callOnAlarmThread(new ValueCallable(alarmController));
          Uri uri = Settings.System.DEFAULT_ALARM_ALERT_URI;
          Iterator<Alarm> iterator = alarms.iterator();
          // Silent only when some alarm uses the (unset) default alarm sound.
          while (iterator.hasNext()) {
            if (Objects.equals(iterator.next().getRingtone(), uri))
              return SilenceReason.SILENT_RINGTONE;
          }
        } 
      } catch (Throwable throwable) {}
    } 
    // The remaining checks run in order: all notifications blocked, then the firing channel
    // blocked, then background restriction for the below-Q case.
    return (!task.isCancelled() && task.owner.getNotificationHelper().notificationsBlocked(false)) ? SilenceReason.BLOCKED_NOTIFICATIONS : ((!task.isCancelled() && task.owner.getNotificationHelper().isFiringChannelLowPriority(false)) ? SilenceReason.BLOCKED_FIRING_NOTIFICATION : ((!task.isCancelled() && bool) ? SilenceReason.BACKGROUND_RESTRICTED : null));
  }

  @Override protected final SilenceReason doInBackground(Void... params) {
    return findReason(this);
  }

  @Override protected final void onCancelled() {
    super.onCancelled();
    // A task replaced by refresh no longer matches owner.task, so it leaves the newer task's slot
    // untouched.
    if (this.owner.task == this)
      this.owner.task = null;
  }

  @Override protected final void onPostExecute(SilenceReason reason) {
    if (this.owner.task == this) {
      this.owner.task = null;
      this.owner.setReason(reason);
    } 
  }
}
