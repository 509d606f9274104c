/*
 * Marks playback as started on the main thread by updating the player's status with the request's
 * URI and no error message.
 */
package unnamed;

final class PlaybackStartedTask implements Runnable {
  final RingtonePlayer player;
  private final PlayMusicRequest request;

  public PlaybackStartedTask(RingtonePlayer player, PlayMusicRequest request) {
    this.player = player;
    this.request = request;
  }

  @Override
  public final void run() {
    player.updatePlaybackStatus(true, request.uri, null, null, null, true, false, null);
  }
}
