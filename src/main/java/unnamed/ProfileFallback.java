/*
 * The fallback of one profile's load when that profile is unavailable: it reports the profile's
 * missing result to the aggregator and answers null in place of the result.
 */
package unnamed;

import com.google.common.base.Function;

import java.util.Map;

final class ProfileFallback implements Function<ProfileUnavailableException, Object> {
    private final ResultAggregator aggregator;
    private final Map.Entry entry;

    ProfileFallback(ResultAggregator aggregator, Map.Entry entry) {
        this.aggregator = aggregator;
        this.entry = entry;
    }

    @Override
    public final Object apply(ProfileUnavailableException unavailable) {
        aggregator.missingResult((ProfileId) entry.getKey());
        return null;
    }
}
