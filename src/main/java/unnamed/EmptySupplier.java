/*
 * Singleton supplier whose get always returns the shared AbsentValue instance.
 */
package unnamed;

final class EmptySupplier implements ValueSupplier {
  static final ValueSupplier INSTANCE = new EmptySupplier();

  private EmptySupplier() {}

  @Override
  public final Object get() {
    return AbsentValue.INSTANCE;
  }
}
