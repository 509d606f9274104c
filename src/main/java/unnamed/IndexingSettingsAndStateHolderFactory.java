/*
 * Dagger factory that builds a new IndexingSettingsAndStateHolder on each get call.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class IndexingSettingsAndStateHolderFactory implements Factory {
    private final Provider stateProvider;
    private final Provider settingsProvider;

    public IndexingSettingsAndStateHolderFactory(Provider stateProvider, Provider settingsProvider) {
        this.stateProvider = stateProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final IndexingSettingsAndStateHolder get() {
        // Both providers are read on every call, state first, and their results are cast; a
        // provider yielding another type fails with ClassCastException.
        DefaultRingtone state = (DefaultRingtone) this.stateProvider.get();
        IndexingEnabledChecker settings = (IndexingEnabledChecker) this.settingsProvider.get();
        return new IndexingSettingsAndStateHolder(state, settings);
    }
}
