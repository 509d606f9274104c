/*
 * Dagger factory that wraps its provider's result, cast to IndexingEnabledChecker, in a new
 * IndexingSettingsHolder on each get call.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class IndexingSettingsHolderFactory implements Factory {
    private final Provider provider;

    public IndexingSettingsHolderFactory(Provider provider) {
        this.provider = provider;
    }

    @Override
    public final IndexingSettingsHolder get() {
        IndexingEnabledChecker settings = (IndexingEnabledChecker) this.provider.get();
        return new IndexingSettingsHolder(settings);
    }
}
