/*
 * Reports a failed stop on the main thread exactly like a playback error, keeping the current
 * playback status URI and adding the localized error message.
 */
package unnamed;

import com.android.deskclock.R;

import android.net.Uri;

final class StopErrorTask implements Runnable {
  final RingtonePlayer player;

  public StopErrorTask(RingtonePlayer player) {
    this.player = player;
  }

  @Override
  public final void run() {
    final Uri uri = player.playbackStatus.musicUri;
    final String message = player.context.getString(R.string.ringtone_playback_error_message);
    player.updatePlaybackStatus(false, uri, null, null, null, false, false, message);
  }
}
