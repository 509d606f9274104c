/*
 * Completes the future of a cross-profile load: with the map of results per profile once every
 * profile has reported, or with the failure of a profile's load that was not an unavailable
 * profile.
 */
package unnamed;

import com.google.common.util.concurrent.SettableFuture;

import java.util.Map;

final class ResultCompleter<R> {
    private final SettableFuture<Map<ProfileId, R>> future;

    ResultCompleter(SettableFuture future) {
        this.future = future;
    }

    final void complete(Map<ProfileId, R> results) {
        future.set(results);
    }

    final void fail(Throwable cause) {
        future.setException(cause);
    }
}
