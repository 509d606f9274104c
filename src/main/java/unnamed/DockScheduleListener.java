/*
 * Marker interface that adds no members to TimeFormatterProvider.
 */
package unnamed;

public interface DockScheduleListener extends TimeFormatterProvider {
}
