/*
 * Contract returning the list of recently used durations.
 */
package unnamed;

import java.time.Duration;
import java.util.List;

public interface RecentDurationsSource {
    List<Duration> getRecentDurations();
}
