package unnamed;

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
        this.contextHolder = klo.r(contextHolder);
        this.preferencesProvider = klo.r(preferencesProvider);
        this.promoConfigFactory = klo.r(promoConfigFactory);
        this.promoRepositoryProvider = klo.r(promoRepositoryProvider);
    }
}
