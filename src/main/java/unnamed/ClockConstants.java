/*
 * Holds one SharedState, built with 1 when the class first loads.
 */
package unnamed;

public final class ClockConstants {
    public static final SharedState SHARED_INSTANCE = new SharedState(1);
}
