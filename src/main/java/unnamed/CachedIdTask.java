/*
 * Stores the sound index DataModel returns for argument 0 in cachedId.
 */
package unnamed;

public final class CachedIdTask implements Runnable {

  public int cachedId;

  @Override
  public final void run() {
    this.cachedId = DataModel.INSTANCE.getSoundIndex(0);
  }
}
