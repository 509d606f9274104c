/*
 * Builds segments the same way as SemaphoreSegmentFactory but is a separate singleton;
 * Semaphore.release passes this one to SegmentFinder.findSegment as the way to create segments
 * that do not exist yet.
 */
package unnamed;

final class SemaphoreSegmentFactoryAlt extends FunctionReferenceBase implements FoldOperation {
    public static final SemaphoreSegmentFactoryAlt INSTANCE = new SemaphoreSegmentFactoryAlt();

    public SemaphoreSegmentFactoryAlt() {
        super(2, SemaphoreConstants.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);
    }

    @Override // unnamed.FoldOperation
    public final Object create(Object id, Object prev) {
        // The id arrives boxed; any Number works, since only longValue is read.
        long segmentId = ((Number) id).longValue();
        SemaphoreSegment prevSegment = (SemaphoreSegment) prev;
        int spinCycles = SemaphoreConstants.maxSpinCycles;
        // Pointer count 0: nothing refers to the new segment until head or tail moves onto it.
        return new SemaphoreSegment(segmentId, prevSegment, 0);
    }
}
