/*
 * Lock-free semaphore with at most one permit that hands the permit to waiters queued in a chain
 * of fixed-size segments. permits holds the available count, and a count below zero sends release
 * into the queue. dequeueIndex numbers the cells that release consumes, and head tracks the oldest
 * segment still needed. release either stores the permit in the counter or writes PERMIT into the
 * next waiter's cell, resuming any CancellableContinuation it finds there. Releasing while the
 * permit is already free raises IllegalStateException after the counter is pulled back to 1.
 */
package unnamed;
import kotlinx.coroutines.CancellableContinuation;
import kotlin.Unit;

public class Semaphore {
    /**
     * Next cell number that release will serve; each pass through the retry loop takes a new one.
     */
    private final IndexCounter dequeueIndex = new IndexCounter(0L, Marker.DEFAULT);
    public final IndexCounter enqueueIndex = new IndexCounter(0L, Marker.DEFAULT);
    /**
     * Oldest segment that release may still need; it only moves forward, by segment id.
     */
    private final SegmentPointer head;
    public final PermitCounter permits;
    public final ThreeArgAction releaseAction;
    public final SegmentPointer tail;

    public Semaphore() {
        // The first segment starts with a pointer count of 2 because both head and tail refer to
        // it.
        SemaphoreSegment semaphoreSegment = new SemaphoreSegment(0L, null, 2);
        this.head = new SegmentPointer(semaphoreSegment, Marker.DEFAULT);
        this.tail = new SegmentPointer(semaphoreSegment, Marker.DEFAULT);
        // One permit is available at start, which is also the most that release allows.
        this.permits = new PermitCounter(1, Marker.DEFAULT);
        // Built once and passed to each resumed waiter, so a waiter cancelled after resumption
        // releases the permit again.
        this.releaseAction = new ReleaseAction(this, 2);
    }

    /** Lowers the available permits back to 1 if they exceed it. */
    public final void fixPermits() {
        PermitCounter permitCounter;
        int current;
        // Only lowers the count: a value of 1 or less ends the loop on the first read, and
        // otherwise the compare-and-set is retried until it wins or another thread brings the
        // count down.
        do {
            permitCounter = this.permits;
            current = permitCounter.value;
        } while (current > 1 && !permitCounter.compareAndSetPermits(current, 1));
    }

    public final void release() {
        while (true) {
            PermitCounter permitCounter = this.permits;
            // Returns the count before this release. For example, -2 means waiters are queued and
            // one is served now, 0 means nobody waits and the permit is simply stored, and 1 means
            // the permit was already free.
            int previousPermits = PermitCounter.PERMITS_UPDATER.getAndIncrement(permitCounter);
            // A previous count of 1 or more would go above the one-permit limit, so this leaves
            // the loop for fixPermits and the exception.
            if (previousPermits > 0) {
                break;
            }
            if (previousPermits >= 0) {
                return;
            }
            SegmentPointer segmentPointer = this.head;
            SemaphoreSegment startSegment = (SemaphoreSegment) segmentPointer.value;
            long index = this.dequeueIndex.getAndIncrement();
            long segmentSize = SemaphoreConstants.segmentSize;
            // The index maps to a segment and a cell; with segmentSize 16, index 37 is segment 2,
            // cell 5.
            long segmentId = index / segmentSize;
            SemaphoreSegmentFactoryAlt semaphoreSegmentFactoryAlt = SemaphoreSegmentFactoryAlt.INSTANCE;
            Object findSegment;
            search:
            while (true) {
                findSegment = SegmentFinder.findSegment(startSegment, segmentId, semaphoreSegmentFactoryAlt);
                if (SegmentResult.isClosed(findSegment)) {
                    break;
                }
                Segment found = SegmentResult.unwrap(findSegment);
                // Move the head forward to the found segment.
                while (true) {
                    Segment current = (Segment) segmentPointer.value;
                    if (current.id >= found.id) {
                        break;
                    }
                    // Pins the found segment before publishing it as head; failure means it cannot
                    // be pinned, so the search restarts from the same start segment.
                    if (!found.tryIncPointers()) {
                        continue search;
                    }
                    // On success the old head loses one reference and is removed once its count
                    // reaches zero.
                    if (segmentPointer.compareAndSet(current, found)) {
                        if (current.decPointers()) {
                            current.remove();
                        }
                        break;
                    }
                    // Lost the race, so the pin is undone and head is read again.
                    if (found.decPointers()) {
                        found.remove();
                    }
                }
                break;
            }
            SemaphoreSegment semaphoreSegment = (SemaphoreSegment) SegmentResult.unwrap(findSegment);
            semaphoreSegment.cleanPrev();
            // A larger id means the wanted segment no longer exists, so this index is skipped and
            // the loop starts over with a fresh increment of permits.
            if (semaphoreSegment.id > segmentId) {
                continue;
            }
            int slot = (int) (index % segmentSize);
            SharedHolder sharedHolder = semaphoreSegment.slots;
            Symbol permit = SemaphoreConstants.permitMarker;
            // Stores PERMIT and reads the previous content: null if the waiter has not stored
            // itself yet, CANCELLED, or the waiter itself.
            Object andSet = sharedHolder.cellAt(slot).getAndSet(permit);
            if (andSet == null) {
                // Give the acquirer a few spins to take the permit before breaking the slot.
                int maxSpinCycles = SemaphoreConstants.maxSpinCycles;
                for (int spin = 0; spin < maxSpinCycles; spin++) {
                    if (sharedHolder.cellAt(slot).value == SemaphoreConstants.takenMarker) {
                        return;
                    }
                }
                Symbol broken = SemaphoreConstants.brokenMarker;
                // A failed compare-and-set means the cell no longer holds PERMIT, so the waiter
                // took it; a successful one leaves the cell BROKEN and another index is tried.
                if (!sharedHolder.cellAt(slot).compareAndSet(permit, broken)) {
                    return;
                }
                continue;
            }
            if (andSet == SemaphoreConstants.cancelledMarker) {
                continue;
            }
            if (andSet instanceof CancellableContinuation) {
                CancellableContinuation waiter = (CancellableContinuation) andSet;
                ThreeArgAction onCancellation = this.releaseAction;
                // A null result means this waiter could not be resumed, so the permit goes to the
                // next index.
                Object tryResume = waiter.tryResume(Unit.INSTANCE, onCancellation);
                if (tryResume != null) {
                    waiter.completeResume(tryResume);
                    return;
                }
                continue;
            }
            if (andSet instanceof ResumeHandler) {
                ResumeHandler resumeHandler = (ResumeHandler) andSet;
                throw null;
            }
            throw new IllegalStateException("unexpected: " + andSet.toString());
        }
        // Reached only from the over-release case; the counter is brought back to 1 before the
        // exception.
        fixPermits();
        throw new IllegalStateException("The number of released permits cannot be greater than 1");
    }
}
