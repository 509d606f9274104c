package unnamed;

import com.google.common.base.Preconditions;

/**
 * The providers of the promo status model's dependencies, as ProviderComponent reads them: the
 * context binding (an ApplicationContextProvider), the preferences, the factory of the bedtime feature
 * checker and the lock controller.
 */
public final class PromoDependencies {
    public final ApplicationContextProvider contextHolder;
    public final ktv preferencesProvider;
    public final ktq promoConfigFactory;
    public final ktv promoRepositoryProvider;

    public PromoDependencies(ApplicationContextProvider contextHolder, ktv preferencesProvider, ktq promoConfigFactory, ktv promoRepositoryProvider) {
        this.contextHolder = Preconditions.checkNotNull(contextHolder);
        this.preferencesProvider = Preconditions.checkNotNull(preferencesProvider);
        this.promoConfigFactory = Preconditions.checkNotNull(promoConfigFactory);
        this.promoRepositoryProvider = Preconditions.checkNotNull(promoRepositoryProvider);
    }
}
