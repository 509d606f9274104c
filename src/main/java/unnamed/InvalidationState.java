/*
 * Change bookkeeping sized by tableCount: a long array and a boolean array indexed by table
 * position, two locks, and volatile dirty and stopped flags that other threads can read without
 * taking a lock.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public final class InvalidationState {
    public final ReentrantLock stateLock = new ReentrantLock();
    public final long[] pendingTables;
    public final boolean[] changedTables;
    public final ReentrantLock changeLock;
    public volatile boolean dirty;
    public volatile boolean stopped;

    public InvalidationState(int tableCount) {
        pendingTables = new long[tableCount];
        changedTables = new boolean[tableCount];
        changeLock = new ReentrantLock();
    }
}
