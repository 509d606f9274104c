/*
 * Plays a requested ringtone on the RingtonePlayer's background thread. It leaves the loaded
 * Ringtone, the request and the crescendo deadline on the shared player, so StopRingtoneTask and
 * RingtonePlayer.crescendo can act on them later. Along the way it refuses playback during a call
 * when a fallback exists, swaps some android.resource URIs for bundled sounds, enables looping,
 * sets volume and audio focus, then calls play. Each outcome is reported by posting
 * PlaybackStartedTask or PlaybackErrorTask to the main handler, and a silent start also posts
 * CrescendoTask to the player thread.
 */
package unnamed;

import com.android.deskclock.R;
import android.content.ContentUris;
import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.telephony.TelephonyManager;

final class PlayRingtoneTask implements Runnable {
  private final RingtonePlayer player;
  private final PlayMusicRequest request;

  public PlayRingtoneTask(RingtonePlayer player, PlayMusicRequest request) {
    this.player = player;
    this.request = request;
  }

  @Override public final void run() {
    // Replacing currentRequest before any check below means even a rejected request halts an
    // earlier crescendo, because crescendo stops once currentRequest no longer equals the request
    // it is ramping.
    player.assertOnPlayerThread();

    // Remember the desired state so a crescendo can be canceled.
    player.currentRequest = request;

    AlarmUtils.logRingtoneEvent(request.options, UserAction.PLAY, request.uri);

    // Any call state other than idle, such as ringing or off-hook, selects in-call mode; a missing
    // TelephonyManager counts as no call.
    boolean useInCallAlarm = false;
    {
      final TelephonyManager tm = (TelephonyManager) player.context.getSystemService(Context.TELEPHONY_SERVICE);
      if (tm != null && tm.getCallState() != TelephonyManager.CALL_STATE_IDLE) {
        useInCallAlarm = true;
      }
    }
    // Only requests carrying a fallback URI are refused during a call; without one, playback
    // continues below at a fixed low volume.
    if (useInCallAlarm && request.fallbackUri != null) {
      player.getLogger().warn("Rejecting playback of %s because a phone call exists", request.uri);
      player.mainHandler.post(new PlaybackErrorTask(player));
      return;
    }

    // Load the ringtone, substituting Ringtone URIs when possible.
    try {
      final SleepController sleepController = player.getSleepController();
      final Uri requestUri = request.uri;
      Uri substitute = null;
      // Matching android.resource URIs are replaced by the bundled sounds
      if ("android.resource".equals(requestUri.getScheme())
          && sleepController.uriMatcher.match(requestUri) != -1) {
        // parseId reads the URI's last path segment as a number. IDs 0, 1 and 2 pick a bundled
        // resource, and any other ID keeps the requested URI. A non-numeric segment throws into
        // the catch below.
        switch ((int) ContentUris.parseId(requestUri)) {
          case 0:
            substitute = RingtoneUtils.buildResourceUri(sleepController.context, R.raw.deskclock_timer_expired_default);
            break;
          case 1:
            substitute = RingtoneUtils.buildResourceUri(sleepController.context, R.raw.alarm_expire_current_default);
            break;
          case 2:
            substitute = RingtoneUtils.buildResourceUri(sleepController.context, R.raw.alarm_expire_next_default);
            break;
          default:
            break;
        }
      }
      player.ringtone = RingtoneManager.getRingtone(player.context,
          substitute != null ? substitute : request.uri);
      // A null result is turned into an exception, so a missing ringtone and a failing lookup
      // share one rejection path.
      if (player.ringtone == null) {
        throw new IllegalArgumentException("Unable to locate ringtone for " + String.valueOf(request.uri));
      }
    } catch (Throwable tr) {
      // Fail the Runnable and do not schedule Crescendo.
      player.getLogger().error("Rejecting playback of %s because the ringtone is absent", request.uri);
      // Returning here skips looping, focus and crescendo, so nothing is left scheduled for a
      // ringtone that never loaded.
      player.mainHandler.post(new PlaybackErrorTask(player));
      return;
    }

    final Logger logger = player.getLogger();
    // The available loop mechanism depends on the OS version
    final Ringtone r = player.ringtone;
    if (ClockUtils.isAtLeastPie()) {
      // Since API 28 Ringtone supports looping directly
      r.setLooping(true);
    } else {
      // It is necessary to use reflection on Android versions below 28 to modify looping behavior
      try {
        // The reflected method is looked up once and cached in a static field, which every later
        // playback on these versions reuses.
        if (RingtonePlayer.setLoopingMethod == null) {
          RingtonePlayer.setLoopingMethod = Ringtone.class.getDeclaredMethod("setLooping", boolean.class);
        }
        RingtonePlayer.setLoopingMethod.invoke(r, true);
      } catch (Throwable e) {
        logger.error("Unable to set looping for android.media.Ringtone", e);
        // Without looping, play the tone once unless the request has a fallback
        if (request.fallbackUri != null) {
          player.getLogger().error("Rejecting playback of %s because of failure to enable looping", request.uri);
          player.mainHandler.post(new PlaybackErrorTask(player));
          return;
        }
      }
    }

    boolean scheduleCrescendo = false;
    try {
      r.setAudioAttributes(player.currentRequest.dataType.audioAttributes);
      // In-call playback uses a fixed volume of 0.125 and never ramps. Otherwise a crescendo is
      // scheduled only when crescendoMs is positive and muting to 0 succeeded, so a failed mute
      // plays at the current volume with no ramp.
      if (useInCallAlarm) {
        player.getLogger().info("Using the in-call alarm");
        RingtonePlayer.setVolume(r, 0.125f, player.getLogger());
      } else {
        // If crescendo is set to occur, start playback silent
        scheduleCrescendo = (request.crescendoMs > 0) && RingtonePlayer.setVolume(r, 0, player.getLogger());
      }

      // Request audio focus
      final AudioManager am = player.audioManager;
      final AudioCategory AudioCategory = player.currentRequest.dataType;
      // Focus is requested with the request's category before play, and the result is not checked,
      // so playback starts even if focus is denied.
      if (ClockUtils.isAtLeastOreo()) {
        // Desde Android O se usa AudioFocusRequest; si no, la API heredada
        final AudioFocusRequest afr = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE)
            .setAudioAttributes(AudioCategory.audioAttributes)
            .build();
        am.requestAudioFocus(afr);
      } else {
        am.requestAudioFocus(null, AudioCategory.streamType, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE);
      }

      player.getLogger().debug("Ringtone.play() invoked for %s", request.uri);
      r.play();

      // If crescendo is set, schedule the volume ramp
      if (scheduleCrescendo) {
        // With crescendoMs 10000 and a clock of 5000, fadeEndTime becomes 15000. CrescendoTask is
        // posted to this same thread, so its first step runs only after this run returns.
        player.fadeEndTime = System.currentTimeMillis() + player.currentRequest.crescendoMs;
        player.playerHandler.post(new CrescendoTask(player));
      }

      AlarmUtils.logRingtoneEvent(request.options, UserAction.PLAY_SUCCEEDED, request.uri);
      player.mainHandler.post(new PlaybackStartedTask(player, request));
    } catch (Throwable tr) {
      // Any failure from setting attributes through play is logged as PLAY_FAILED and reported on
      // the main thread.
      player.getLogger().error("Failed to play ringtone: " + String.valueOf(request.uri), tr);
      AlarmUtils.logRingtoneEvent(request.options, UserAction.PLAY_FAILED, request.uri);
      player.mainHandler.post(new PlaybackErrorTask(player));
    }
  }
}
