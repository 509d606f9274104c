/*
 * Implements all three ResultListener methods with empty bodies, so passing it causes no side
 * effects.
 */
package unnamed;

/** Listener that ignores every call. */
final class EmptyCallback implements ResultListener {
  public EmptyCallback() {}

  @Override
  public final void onStart() {}

  @Override
  public final void onStop() {}

  @Override
  public final void onEvent(Label event) {}
}
