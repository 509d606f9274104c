/*
 * Shared type for lap list rows. Each row exposes a string key that names it.
 */
package unnamed;

public interface LapListItem {
    String getKey();
}
