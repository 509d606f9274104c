/*
 * Starts the volume ramp by calling crescendo with the player's currentRequest as read when this
 * task runs.
 */
package unnamed;

final class CrescendoTask implements Runnable {
  private final RingtonePlayer player;

  public CrescendoTask(RingtonePlayer player) {
    this.player = player;
  }

  @Override
  public final void run() {
    player.crescendo(player.currentRequest);
  }
}
