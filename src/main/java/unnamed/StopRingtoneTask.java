/*
 * Stops the player's current ringtone on the player thread and reports StopFinishedTask or
 * StopErrorTask through the main handler. It then clears the shared ringtone, request and
 * crescendo deadline, and abandons audio focus using the stop request's category.
 */
package unnamed;

import android.media.AudioFocusRequest;
import android.media.AudioManager;

final class StopRingtoneTask implements Runnable {
  private final RingtonePlayer player;
  private final StopRequest request;

  public StopRingtoneTask(RingtonePlayer player, StopRequest request) {
    this.player = player;
    this.request = request;
  }

  @Override public final void run() {
    player.assertOnPlayerThread();

    player.getLogger().verbose("Stop ringtone via android.media.Ringtone");

    // With no loaded ringtone nothing is stopped and an error is reported, but the shared state
    // below is still cleared.
    if (player.ringtone != null) {
      AlarmUtils.logRingtoneEvent(request.options, UserAction.STOP, request.uri);
      player.getLogger().debug("Ringtone.stop() invoked for %s", request.uri);
      player.ringtone.stop();

      AlarmUtils.logRingtoneEvent(request.options, UserAction.STOP_SUCCEEDED, request.uri);
      player.mainHandler.post(new StopFinishedTask(player, request));
    } else {
      player.mainHandler.post(new StopErrorTask(player));
    }

    // A scheduled crescendo step holding the old request halts once currentRequest no longer
    // matches it, and fadeEndTime 0 marks that no ramp is running.
    player.currentRequest = null;
    player.fadeEndTime = 0L;
    player.ringtone = null;

    // Liberar enfoque de audio
    final AudioManager am = player.audioManager;
    final AudioCategory AudioCategory = request.dataType;
    if (ClockUtils.isAtLeastOreo()) {
      // Desde Android O se usa AudioFocusRequest; si no, la API heredada
      final AudioFocusRequest afr = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE)
          .setAudioAttributes(AudioCategory.audioAttributes)
          .build();
      am.abandonAudioFocusRequest(afr);
    } else {
      am.abandonAudioFocus(null);
    }
  }
}
