/*
 * Request, subscribe and delivery calls; ConnectedApi implements them with a connection check
 * before forwarding.
 */
package unnamed;

public interface SpotifyApi {
    <T> Result<T> request(String method, Class<T> type);

    <T> Result<T> requestWithArgument(String method, Object arg, Class<T> type);

    <T> ResultImpl<T> subscribe(String method, Class<T> type);

    <T> void deliverResult(ResultImpl<T> result);

}
