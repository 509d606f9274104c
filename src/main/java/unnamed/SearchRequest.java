/*
 * Describes one search request: the constructor builds the search URL from the query, and
 * queueSearch fills in the token, user status and send time just before it is queued. The headers
 * are built from the token when they are requested.
 */
package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.Map;

final class SearchRequest extends BaseRequest {
  /**
   * The starting value of SearchManager.nextRequestId.
   */
  public static final int UNSET_ID = 0;
  public final int requestId;
  /**
   * Filled in by SearchManager.queueSearch right before the request is queued; getHeaders reads
   * it.
   */
  public String authToken;
  /**
   * Copied from the provider's account type at queue time; the response handlers use it to choose
   * and filter results.
   */
  public int userStatus;
  /**
   * Elapsed-realtime time at which the request was queued; SearchSuccessHandler logs the fetch
   * time from it.
   */
  public long issuedAt;

  public SearchRequest(SearchManager searcher, String query, int requestId, RequestSuccessListener onSuccess,
      RequestErrorListener onError) {
    // Asks for all four result types at once, at most 10 items per type, with the market taken
    // from the token. One response therefore feeds every SearchGroup.
    super(new Uri.Builder().scheme("https").authority("api.spotify.com").path("v1/search")
        .appendQueryParameter("q", query)
        .appendQueryParameter("type", "album,artist,playlist,track").appendQueryParameter("limit", "10")
        .appendQueryParameter("market", "from_token").build().toString(), onSuccess, onError);
    this.requestId = requestId;
    // Only the query length is logged, not the query text.
    searcher.host.getLoggerFor(ActionType.SEARCH).info(
        "Creating search request with id %d and length %d", requestId, query.length());
  }

  /**
   * Supplies the bearer authorization header for the request.
   */
  @Override
  public final Map<String, String> getHeaders() {
    // String.valueOf turns the token into text at send time, so the header reflects whatever
    // queueSearch stored last.
    String valueOf = String.valueOf(authToken);
    return Collections.singletonMap("Authorization", 0 != valueOf.length() ? "Bearer ".concat(valueOf) : new String("Bearer "));
  }
}
