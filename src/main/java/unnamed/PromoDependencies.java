package unnamed;

import com.google.common.base.Preconditions;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * The providers of the promo status model's dependencies, as ProviderComponent reads them: the
 * context binding (an ApplicationContextProvider), the preferences, the factory of the bedtime feature
 * checker and the lock controller.
 */
public final class PromoDependencies {
    public final ApplicationContextProvider contextHolder;
    public final Provider preferencesProvider;
    public final Factory promoConfigFactory;
    public final Provider promoRepositoryProvider;

    public PromoDependencies(ApplicationContextProvider contextHolder, Provider preferencesProvider, Factory promoConfigFactory, Provider promoRepositoryProvider) {
        this.contextHolder = Preconditions.checkNotNull(contextHolder);
        this.preferencesProvider = Preconditions.checkNotNull(preferencesProvider);
        this.promoConfigFactory = Preconditions.checkNotNull(promoConfigFactory);
        this.promoRepositoryProvider = Preconditions.checkNotNull(promoRepositoryProvider);
    }
}
