package unnamed;

public interface FlowSource {
    /**
     * LazyFlowSource implements this and forwards each call to the delegate it holds.
     */
    ListenableFuture flow();
}
