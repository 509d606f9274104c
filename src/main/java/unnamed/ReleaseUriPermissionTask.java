/*
 * Withdraws a chosen sound from use. In the background it reassigns every alarm whose ringtone
 * equals that URI to the replacement URI and gives up the persistable read permission. After
 * completion it releases the URI from the app container.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

final class ReleaseUriPermissionTask extends BackgroundTask {
  final RingtonePlayer player;
  private final Uri ringtoneUri;
  private final Uri newUri;

  public ReleaseUriPermissionTask(RingtonePlayer player, Uri ringtoneUri, Uri newUri) {
    super(player.context);
    this.player = player;
    this.ringtoneUri = ringtoneUri;
    this.newUri = newUri;
  }

  @Override protected final Object computeInBackground() {
    // Iterating a copy keeps the loop unaffected by any change setAlarmRingtone makes to the
    // repository's list.
    final List<Alarm> alarms = new ArrayList<>(player.getAlarmController().getAlarms());
    for (int i = 0, size = alarms.size(); i < size; i++) {
      Alarm alarmx = alarms.get(i);
      if (ringtoneUri.equals(alarmx.getRingtone())) {
        player.getAlarmController().setAlarmRingtone(alarmx, newUri);
      }
    }
    try {
      player.context.getContentResolver().releasePersistableUriPermission(ringtoneUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
    } catch (SecurityException tr) {
      Logger2.warn("SecurityException while releasing read permission for " + String.valueOf(ringtoneUri));
    }
    return null;
  }

  @Override protected final void onResult(Object result) {
    Void ignored = (Void) result;
    ClockFacade.ringtoneModel().removeCustomRingtone(ringtoneUri);
  }
}
