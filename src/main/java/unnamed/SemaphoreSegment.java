/*
 * One segment of Semaphore's waiter queue, holding segmentSize cells in slots that are addressed
 * by index modulo segmentSize.
 */
package unnamed;

final class SemaphoreSegment extends Segment {
    public final SharedHolder slots;

    /**
     * pointers is the starting reference count: 2 for the first segment and 0 when a factory
     * creates it.
     */
    public SemaphoreSegment(long segmentId, SemaphoreSegment prev, int pointers) {
        super(segmentId, prev, pointers);
        this.slots = new SharedHolder(SemaphoreConstants.segmentSize);
    }

    @Override // unnamed.Segment
    public final int getSegmentSize() {
        return SemaphoreConstants.segmentSize;
    }

    @Override
    public final void cancelSlot(int i) {
        // Writing CANCELLED lets release skip this cell, and onSlotCleaned then reports the
        // cleared cell to the Segment base.
        this.slots.cellAt(i).set(SemaphoreConstants.cancelledMarker);
        onSlotCleaned();
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + this.id + ", hashCode=" + hashCode() + ']';
    }
}
