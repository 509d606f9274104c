/*
 * A single no-argument callback, so implementations learn only that something changed, not what.
 */
package unnamed;

public interface Observer {
  void onChanged();
}
