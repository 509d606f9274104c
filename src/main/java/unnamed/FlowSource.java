package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface FlowSource {
    /**
     * LazyFlowSource implements this and forwards each call to the delegate it holds.
     */
    ListenableFuture flow();

    /** The session the source gives, under the name the index commands open it by. */
    default ListenableFuture openSession() {
        return flow();
    }
}
