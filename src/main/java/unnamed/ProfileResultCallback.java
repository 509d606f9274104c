/*
 * Hands one profile's load result to the aggregator; a failure other than an unavailable profile
 * fails the whole load.
 */
package unnamed;

import com.google.common.util.concurrent.FutureCallback;

final class ProfileResultCallback implements FutureCallback<Object> {
    private final ProfileId profile;
    private final ResultAggregator aggregator;

    ProfileResultCallback(ProfileId profile, ResultAggregator aggregator) {
        this.profile = profile;
        this.aggregator = aggregator;
    }

    @Override
    public final void onSuccess(Object result) {
        aggregator.onResult(profile, result);
    }

    @Override
    public final void onFailure(Throwable cause) {
        aggregator.onFailure(cause);
    }
}
