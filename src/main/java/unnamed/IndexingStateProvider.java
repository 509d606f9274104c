package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class IndexingStateProvider implements Factory {
    private final Provider provider;

    public IndexingStateProvider(Provider provider) {
        this.provider = provider;
    }

    /**
     * The provider must be an ApplicationContextProvider, or the cast fails.
     */
    @Override
    public final jji get() {
        return jji.a(((ApplicationContextProvider) this.provider).getContext());
    }
}
