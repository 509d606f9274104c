/*
 * Adds, in list order, the Duration that length returns for each session, starting from
 * Duration.ZERO, so an empty list totals zero.
 */
package unnamed;

import java.time.Duration;
import java.util.List;
import java.util.function.Function;

/** Sums a length taken from each usage session. */
final class UsageDurations {
    private UsageDurations() {
    }

    static Duration totalDuration(List<UsageSession> sessions, Function<UsageSession, Duration> length) {
        Duration total = Duration.ZERO;
        for (UsageSession session : sessions) {
            total = total.plus(length.apply(session));
        }
        return total;
    }
}
