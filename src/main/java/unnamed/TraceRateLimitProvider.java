/*
 * Provider that resolves the TikTok configuration lazy, so a failure there still throws. It then
 * returns the constant 10, boxed as an Integer, whatever that configuration holds.
 */
package unnamed;

import javax.inject.Provider;
import dagger.Lazy;

public final class TraceRateLimitProvider implements Provider {
    public final Lazy configProvider;

    public TraceRateLimitProvider(Lazy configProvider) {
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        TikTokTraceConfigurations tikTokConfig = (TikTokTraceConfigurations) this.configProvider.get();
        return 10;
    }
}
