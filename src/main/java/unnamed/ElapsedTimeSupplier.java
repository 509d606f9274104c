/*
 * Adapts an ElapsedClock to ebe: each a() call returns the clock's current elapsed time.
 */
package unnamed;

final class ElapsedTimeSupplier extends ebe {
  final ElapsedClock timer;

  @Override
  public final long a() {
    return timer.elapsedTime();
  }

  public ElapsedTimeSupplier(ElapsedClock timer) {
    this.timer = timer;
  }
}
