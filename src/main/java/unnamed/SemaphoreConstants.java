/*
 * Shared settings and cell markers for Semaphore's waiter queue. maxSpinCycles and segmentSize are
 * read through PropertyReader from the named properties, with 100 and 16 passed as fallbacks and
 * Integer.MAX_VALUE as the limit. The four Symbols are the states that release and cancelSlot
 * write into queue cells, and they are compared by reference.
 */
package unnamed;

public final class SemaphoreConstants {
    public static final int maxSpinCycles = PropertyReader.getIntProperty("kotlinx.coroutines.semaphore.maxSpinCycles", 100, Integer.MAX_VALUE);
    public static final Symbol permitMarker = new Symbol("PERMIT");
    public static final Symbol takenMarker = new Symbol("TAKEN");
    public static final Symbol brokenMarker = new Symbol("BROKEN");
    public static final Symbol cancelledMarker = new Symbol("CANCELLED");
    public static final int segmentSize = PropertyReader.getIntProperty("kotlinx.coroutines.semaphore.segmentSize", 16, Integer.MAX_VALUE);
}
