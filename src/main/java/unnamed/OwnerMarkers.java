/*
 * Holds one shared static Symbol constant, labelled NO_OWNER, for use as a marker.
 */
package unnamed;

public final class OwnerMarkers {
    public static final Symbol noOwner = new Symbol("NO_OWNER");
}
