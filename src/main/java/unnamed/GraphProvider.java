/*
 * Supplies an AlarmComponent through its one get() method.
 */
package unnamed;

public interface GraphProvider {
    AlarmComponent get();
}
