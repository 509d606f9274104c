/*
 * Background task that scans a snapshot of all alarms and points every alarm whose ringtone
 * belongs to the given provider at the system default alarm sound.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets a provider's alarms that use one of its ringtones to the default ringtone.
 */
final class ResetAlarmTask extends BackgroundTask {

  private final RingtoneType provider;
  private final AlarmController store;
  private final Uri defaultAlarmUri;

  public ResetAlarmTask(Context context, RingtoneType provider, AlarmController store) {
    super(context);
    this.provider = provider;
    this.store = store;
    this.defaultAlarmUri = Settings.System.DEFAULT_ALARM_ALERT_URI;
  }

  @Override
  protected final Object computeInBackground() {
    // Set all alarms with a ringtone associated with the provider to the default ringtone.
    // The older controller's store work runs on the alarm thread (ClockFacade.executeBlocking).
    return ClockFacade.INSTANCE.executeBlocking(() -> {
      List<? extends Alarm> alarms = new ArrayList<>(store.getAlarmsSnapshot());
      for (int i = 0, size = alarms.size(); i < size; i++) {
        Alarm alarm = alarms.get(i);
        Uri uri = alarm.getRingtone();
        // Alarms without a ringtone are left alone.
        if (uri != null) {
          if (RingtoneType.fromUri(uri) == provider) {
            store.setAlarmRingtone(alarm, defaultAlarmUri);
          }
        }
      }
      return null;
    });
  }
}
