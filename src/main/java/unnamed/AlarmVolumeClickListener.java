/*
 * Sets the alarm stream to about eleven sixteenths of its maximum on click and shows the system
 * volume panel.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

final class AlarmVolumeClickListener implements View.OnClickListener {
  @Override public final void onClick(View v) {
    AudioManager audioManager = (AudioManager) v.getContext().getSystemService(Context.AUDIO_SERVICE);
    // When the service lookup yields null the click does nothing; a maximum of 7 gives round(7 *
    // 11 / 16) = round(4.8125) = 5.
    if (audioManager != null)
      audioManager.setStreamVolume(AudioManager.STREAM_ALARM,
          Math.round(audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM) * 11f / 16f),
          AudioManager.FLAG_SHOW_UI);
  }
}
