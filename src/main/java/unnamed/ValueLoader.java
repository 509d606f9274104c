/*
 * Runnable that stores the controller's current Bedtime in result when run; both branches read it
 * the same way, so mode never changes the outcome.
 */
package unnamed;

public final class ValueLoader implements Runnable {
  public Bedtime result;
  private int mode;

  @Override
  public final void run() {
    switch (mode) {
      case 0:
        result = AppController.instance.getBedtime();
        return;
      default:
        result = AppController.instance.getBedtime();
    }
  }

  public ValueLoader() {
    super();
  }
  
  public ValueLoader(int mode) {
    super();
    this.mode = mode;
  }
}
