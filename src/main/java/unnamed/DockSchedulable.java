/*
 * Marker interface that adds no members to DockBase.
 */
package unnamed;

public interface DockSchedulable extends DockBase {
}
