/*
 * Gathers the results of a load that runs in several profiles at once. Each profile reports once:
 * its result, or that it had none (the profile is unavailable). When all expected profiles have
 * reported, the results of those that had one go to the completer; a later report is ignored. The
 * first report of a profile counts, so a result that follows the fallback for the same profile is
 * dropped.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class ResultAggregator<R> {
    private final int expectedResults;
    private final ResultCompleter<R> completer;
    private final Map<ProfileId, R> results = new HashMap<>();
    private final Set<ProfileId> reported = new HashSet<>();
    private boolean done;

    ResultAggregator(int expectedResults, ResultCompleter completer) {
        this.expectedResults = expectedResults;
        this.completer = completer;
        checkComplete();
    }

    final synchronized void onResult(ProfileId profile, R result) {
        if (done || !reported.add(profile)) {
            return;
        }
        results.put(profile, result);
        checkComplete();
    }

    final synchronized void missingResult(ProfileId profile) {
        if (done || !reported.add(profile)) {
            return;
        }
        checkComplete();
    }

    final synchronized void onFailure(Throwable cause) {
        if (done) {
            return;
        }
        done = true;
        completer.fail(cause);
    }

    private void checkComplete() {
        if (!done && reported.size() >= expectedResults) {
            done = true;
            completer.complete(new HashMap<>(results));
        }
    }
}
