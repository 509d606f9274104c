/*
 * Handles a failed search: if it belongs to the still-pending request, it clears that request,
 * logs the error and reports no results to the listener. Failures of superseded requests are
 * ignored.
 */
package unnamed;

final class SearchErrorHandler implements RequestErrorListener {
    private final SearchManager searcher;
    private final int requestId;
    private final SectionListener listener;

    @Override
    public final void onError(RequestError error) {
        SearchRequest pending = searcher.pendingRequest;
        // The id check keeps a late failure of an old request from clearing a newer pending one.
        if (pending != null && requestId == pending.requestId) {
            searcher.pendingRequest = null;
            searcher.host.getLoggerFor(ActionType.SEARCH)
                    .error("Search with id " + requestId + " failed", error);
            listener.onDataChanged();
        }
    }

    public SearchErrorHandler(SearchManager searcher, int requestId, SectionListener listener) {
        this.searcher = searcher;
        this.requestId = requestId;
        this.listener = listener;
    }
}
