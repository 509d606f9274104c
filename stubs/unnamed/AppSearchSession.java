// Stand-in for the on-device search library's session (androidx.appsearch.app.AppSearchSession) as the decompiled index commands call it, under its shrunk method names (f put, c remove by id, e remove by query), which can't be had here: the registry serves no androidx.appsearch artifact. It runs each request on the library stand-in's session over the same in-memory database.
package unnamed;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.Map;

public final class AppSearchSession implements AutoCloseable {
    private final androidx.appsearch.app.AppSearchSession session;

    public AppSearchSession(androidx.appsearch.app.AppSearchSession session) {
        this.session = session;
    }

    /** Puts the request's documents, replacing those with the same namespace and id. */
    public ListenableFuture<BatchResult> f(PutRequest request) {
        return Futures.transform(this.session.put(request.request), ignored -> new BatchResult(java.util.Collections.emptyMap()),
                MoreExecutors.directExecutor());
    }

    /** Removes the request's documents by id; an id with no document is a failure of the batch. */
    public ListenableFuture<BatchResult> c(RemoveRequest request) {
        return Futures.transform(this.session.remove(request.namespace, request.ids),
                (Map<String, String> failures) -> new BatchResult(failures), MoreExecutors.directExecutor());
    }

    /** Removes the documents the request's query matches (its empty query matches all of them). */
    public ListenableFuture<Void> e(ClearRequest request) {
        return this.session.remove(request.query, request.searchSpec);
    }

    @Override
    public void close() {
        this.session.close();
    }
}
