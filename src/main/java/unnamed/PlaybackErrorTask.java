/*
 * Reports a playback failure on the main thread with a localized error message, reusing the URI
 * from the current playback status rather than from a request.
 */
package unnamed;

import com.android.deskclock.R;

import android.net.Uri;

final class PlaybackErrorTask implements Runnable {
  final RingtonePlayer player;

  public PlaybackErrorTask(RingtonePlayer player) {
    this.player = player;
  }

  @Override
  public final void run() {
    final Uri uri = player.playbackStatus.musicUri;
    final String message = player.context.getString(R.string.ringtone_playback_error_message);
    player.updatePlaybackStatus(false, uri, null, null, null, false, false, message);
  }
}
