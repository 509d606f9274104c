/*
 * Reports a completed stop on the main thread, updating status with the stop request's URI, no
 * error, and false where PlaybackStartedTask passes true.
 */
package unnamed;

final class StopFinishedTask implements Runnable {
  final RingtonePlayer player;
  private final StopRequest request;

  public StopFinishedTask(RingtonePlayer player, StopRequest request) {
    this.player = player;
    this.request = request;
  }

  @Override
  public final void run() {
    player.updatePlaybackStatus(true, request.uri, null, null, null, false, false, null);
  }
}
