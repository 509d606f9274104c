/*
 * Creates SemaphoreSegment instances on demand: create receives the new id as a Number together
 * with the preceding segment, and it returns a segment whose pointer count is 0. The superclass
 * arguments describe it as a two-argument function reference named createSegment.
 */
package unnamed;

final class SemaphoreSegmentFactory extends FunctionReferenceBase implements FoldOperation {
    public static final SemaphoreSegmentFactory INSTANCE = new SemaphoreSegmentFactory();

    public SemaphoreSegmentFactory() {
        super(2, SemaphoreConstants.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);
    }

    @Override // unnamed.FoldOperation
    public final Object create(Object obj, Object obj2) {
        long id = ((Number) obj).longValue();
        SemaphoreSegment prev = (SemaphoreSegment) obj2;
        int spinCycles = SemaphoreConstants.maxSpinCycles;
        // Starts with no references; head or tail adds one through tryIncPointers when it moves
        // onto this segment.
        return new SemaphoreSegment(id, prev, 0);
    }
}
