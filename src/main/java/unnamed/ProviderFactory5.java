/*
 * Dagger factory whose get builds a new ResourceHolder from the three providers, passed in first,
 * second, third order. Each provider is wrapped in DoubleCheck.lazy, so it is called only on the
 * holder's first request for that value, and the result is reused.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

public final class ProviderFactory5 implements Factory {
    private final Provider firstProvider;
    private final Provider secondProvider;
    private final Provider thirdProvider;

    public ProviderFactory5(Provider firstProvider, Provider secondProvider, Provider thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public final ResourceHolder get() {
        Provider provider = thirdProvider;
        Provider provider2 = secondProvider;
        Provider provider3 = this.firstProvider;
        return new ResourceHolder(DoubleCheck.lazy(provider3), DoubleCheck.lazy(provider2), DoubleCheck.lazy(provider));
    }
}
