/*
 * Immutable pair of an integer id and a millisecond timestamp.
 */
package unnamed;

final class DelayedWorkEntry {
    final int id;
    final long timeMillis;

    public DelayedWorkEntry(int id, long timeMillis) {
        this.id = id;
        this.timeMillis = timeMillis;
    }
}
