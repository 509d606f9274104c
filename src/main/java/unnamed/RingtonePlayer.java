/*
 * Plays system ringtones for alarms and lists selectable system sounds. Play and stop requests
 * become tasks on a dedicated HandlerThread. Those tasks and the crescendo run one at a time
 * there, sharing the ringtone, currentRequest and fadeEndTime fields without locks. Results return
 * through tasks posted to the main-looper handler, and sound listing runs through
 * RingtoneListLoader. Image loading, installation and provider-app calls throw as unsupported.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.lang.reflect.Method;

final class RingtonePlayer extends MusicDelegate {
  /**
   * The loader checks whether any activity handles this intent to decide whether the system
   * section offers a document picker for audio files.
   */
  static final Intent OPEN_DOCUMENT_INTENT = new Intent(Intent.ACTION_OPEN_DOCUMENT)
      .addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
      .addCategory(Intent.CATEGORY_OPENABLE)
      .putExtra(Intent.EXTRA_MIME_TYPES, new String[] {"audio/*", "application/ogg"})
      .setType("audio/*");

  public final AudioManager audioManager;
  public Ringtone ringtone;
  public PlayMusicRequest currentRequest;
  /**
   * Wall-clock time at which the volume ramp ends; 0 means no ramp is running.
   */
  public long fadeEndTime = 0L;
  public final Handler playerHandler;
  public final Handler mainHandler;
  /**
   * Ringtone.setLooping, hidden before API 28, found by reflection once and reused.
   */
  static Method setLoopingMethod;
  /**
   * Ringtone.setVolume, hidden before API 28, found by reflection once and reused.
   */
  private static Method setVolumeMethod;

  /**
   * Sets the ringtone's volume (0 to 1); before API 28 through the hidden method. Returns false,
   * logged, when the volume could not be set.
   */
  static boolean setVolume(Ringtone ringtone, float volume, Logger logger) {
    if (ClockUtils.isAtLeastPie()) {
      ringtone.setVolume(volume);
      return true;
    }
    try {
      if (setVolumeMethod == null) {
        setVolumeMethod = Ringtone.class.getDeclaredMethod("setVolume", float.class);
      }
      setVolumeMethod.invoke(ringtone, volume);
      return true;
    } catch (Throwable e) {
      logger.error("Unable to set volume for android.media.Ringtone", e);
      return false;
    }
  }

  public RingtonePlayer(AppComponents components, RingtoneType type, Context ctx) {
    super(components, ctx, type, ProviderStatus.of(type).withOnline());
    final String str = type + " Ringtone Player Thread";
    // The thread is started before its looper is read, since getLooper returns null for a thread
    // that was never started.
    final HandlerThread handlerThread = new HandlerThread(str);
    handlerThread.start();
    this.playerHandler = new Handler(handlerThread.getLooper());
    this.mainHandler = new Handler(Looper.getMainLooper());
    this.audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
  }

  public final void crescendo(PlayMusicRequest request) {
    assertOnPlayerThread();

    if (currentRequest != request) {
      // The crescendo has been clobbered by another state change request
      getLogger().error("Halted crescendo due to altered PlayMusicRequest");
      return;
    }

    if (ringtone == null) {
      // The playback has stopped
      fadeEndTime = 0L;
      AlarmUtils.logRingtoneEvent(request.options, UserAction.ADJUST_VOLUME_NULL, request.uri);
      getLogger().error("Halted crescendo due to null ringtone");
      return;
    }

    // A ringtone that is not playing is only logged, and the ramp continues.
    if (!ringtone.isPlaying()) {
      AlarmUtils.logRingtoneEvent(request.options, UserAction.ADJUST_VOLUME_NOT_PLAYING, request.uri);
      getLogger().error("ringtone.isPlaying is false");
    }

    // Al terminar el periodo de rampa, usar el volumen completo.
    final long currentTimeMillis = System.currentTimeMillis();
    if (currentTimeMillis > fadeEndTime) {
      fadeEndTime = 0L;
      setVolume(ringtone, 1.0f, getLogger());
      return;
    }

    // Utilice el factor de desvanecimiento para calcular la ganancia SPL y con ella el factor de escala logarítmico.
    final float fadeFactor = ((float) (fadeEndTime - currentTimeMillis)) / request.crescendoMs;
    final float gain = -40.0f + 40.0f * (1 - fadeFactor);
    final double scale = Math.pow(10, gain / 20.0f);
    // The lambda posted below captures this request, so the chain of steps about 50 ms apart ends
    // once a later play replaces currentRequest or the ramp time passes.
    setVolume(ringtone, (float) scale, getLogger());

    // Programar una llamada a esta función en unos 50 ms
    playerHandler.postDelayed(() -> crescendo(request), 50);
  }

  public final void assertOnPlayerThread() {
    // Running off the player thread is only logged, with an exception created just for its stack
    // trace; execution continues.
    if (Looper.myLooper() != playerHandler.getLooper()) {
      getLogger().error("Must be on the async RingtonePlayer thread!", new IllegalStateException());
    }
  }

  @Override
  public final ProviderStatus mergeStatus(ProviderStatus delegateStatus, ProviderStatus requestedStatus) {
    // The requested status is used as given, and the delegate's status is ignored.
    return requestedStatus;
  }

  @Override
  public final void onConnected(ActionType actionType) {
    // A playback status is created only on the first connection, so later reconnections keep the
    // existing one.
    // The device's own sounds need no app or network: connected, the player is online.
    if (playbackStatus == null) {
      updatePlaybackStatus(false, null, null, null, null, false, false, null);
    }
    updateProviderStatus(providerStatus.withOnline().withApiState(actionType, 3));
  }

  @Override
  public final void onConnectResult(ActionType actionType, MusicEntry brokenDelegate) {

  }

  @Override
  public final void onDisconnected(ActionType actionType) {
    updateProviderStatus(providerStatus.withApiState(actionType, 1));
  }

  @Override
  public final boolean installOrUpgrade() {
    throw new UnsupportedOperationException("SystemMusicModel does not produce connection errors");
  }

  @Override
  public final void onPlayRequest(ActionType playerType, String channel,
                               ImageLoadCallback callback) {
    throw new UnsupportedOperationException("System Delegate cannot load drawables");
  }

  @Override
  public final void onPlayUri(SectionListener callback, AudioCategory playerType,
                           Uri appLauncher) {
    // Listing requires a connected browse API; it then loads sections through onPlaySource.
    if (!providerStatus.isBrowseConnected()) {
      throw new IllegalStateException("BROWSE API not connected");
    }
    onPlaySource("", callback, playerType);
  }

  @Override
  public final void onUpdated() {
    throw new UnsupportedOperationException("SystemMusicModel does not have a provider app");
  }

  @Override
  public final void onError(String message) {
    throw new UnsupportedOperationException("SystemMusicModel does not have a provider app");
  }

  @Override
  public final void playItem(PlayMusicRequest request) {
    // Posting rather than running directly keeps every ringtone state change on the player thread,
    // in arrival order.
    playerHandler.post(new PlayRingtoneTask(this, request));
  }

  @Override
  public final void onPlaySource(String query, SectionListener playerType,
                              AudioCategory newStatePlaying) {
    ThreadUtils.executeTask(new RingtoneListLoader(this, newStatePlaying, playerType, query), new Void[0]);
  }

  @Override
  public final void onStop(StopRequest request) {
    playerHandler.post(new StopRingtoneTask(this, request));
  }
}
