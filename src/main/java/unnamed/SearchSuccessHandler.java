/*
 * Handles a successful search response. When the response still belongs to the pending request, it
 * logs the fetch time and builds up to four sections through SearchManager.appendSection, in a
 * fixed group order. It then clears the pending request and tells the listener either that
 * sections were loaded or that there were no results. A response for any other request id is
 * ignored.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

final class SearchSuccessHandler implements RequestSuccessListener {
    private final SearchManager searcher;
    private final int requestId;
    private final AudioCategory contentType;
    private final SectionListener listener;

    @Override
    public final void onLoaded(Object o) {
        JSONObject json = (JSONObject) o;
        SearchRequest pending = searcher.pendingRequest;
        // A response whose id no longer matches the pending request, or one that arrives after the
        // pending request was cleared, is dropped silently.
        if (pending != null && requestId == pending.requestId) {
            AlarmUtils.logTiming(pending.issuedAt, AnalyticsCategory.SPOTIFY, AnalyticsMetric.FETCH_SEARCH_RESULTS);
            List<MusicSection> sections = new ArrayList<MusicSection>(4);
            // the first section depends on the user status of the request
            if (searcher.pendingRequest.userStatus == 3) {
                searcher.appendSection(contentType, sections, json, SearchGroup.TRACKS);
            } else {
                searcher.appendSection(contentType, sections, json, SearchGroup.SHUFFLED_ALBUMS);
            }
            // The call order fixes the order of the sections: the first group, then artists,
            // albums and playlists. A group with no usable entries adds nothing, so sections can
            // be fewer than four.
            searcher.appendSection(contentType, sections, json, SearchGroup.ARTISTS);
            searcher.appendSection(contentType, sections, json, SearchGroup.ALBUMS);
            searcher.appendSection(contentType, sections, json, SearchGroup.PLAYLISTS);
            // This is cleared only after all appendSection calls, because appendSection reads
            // pendingRequest.userStatus to filter each uri.
            searcher.pendingRequest = null;
            if (sections.isEmpty()) {
                searcher.host.getLoggerFor(ActionType.SEARCH).info("No usable search results for request: %d",
                        requestId);
                listener.onDataChanged();
                return;
            }
            searcher.host.getLoggerFor(ActionType.SEARCH).info("Delivering search results for request: %d",
                    requestId);
            listener.onSectionsLoaded(sections);
        }
    }

    public SearchSuccessHandler(SearchManager searcher, int requestId, AudioCategory contentType,
            SectionListener listener) {
        this.searcher = searcher;
        this.requestId = requestId;
        this.contentType = contentType;
        this.listener = listener;
    }
}
