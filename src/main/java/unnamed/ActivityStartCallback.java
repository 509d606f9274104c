/*
 * Lifecycle callback that declares one no-argument start notification.
 */
package unnamed;

public interface ActivityStartCallback extends LifecycleCallback {
  void onActivityStarted();
}
