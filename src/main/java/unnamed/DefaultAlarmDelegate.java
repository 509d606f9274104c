/*
 * Supplies a titled action for resetting to the system default alarm. Selecting it starts
 * ReleaseUriPermissionTask, which moves alarms using the selected entry's URI to the default alarm
 * alert URI.
 */
package unnamed;

import com.android.deskclock.R;

import android.content.Context;
import android.net.Uri;
import android.provider.Settings;

final class DefaultAlarmDelegate implements ItemProvider {
  final RingtonePlayer player;

  public DefaultAlarmDelegate(RingtonePlayer player) {
    this.player = player;
  }

  @Override public final String getTitle(Context context) {
    return context.getString(R.string.default_ringtone_title);
  }

  @Override public final void onItemSelected(Context context, MusicEntry entry, ActionType actionType2) {
    player.getAlarmController();
    final Uri defaultUri = Settings.System.DEFAULT_ALARM_ALERT_URI;
    new ReleaseUriPermissionTask(player, entry.uri, defaultUri).execute();
  }
}
