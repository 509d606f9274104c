package unnamed;

public final class ProviderFactory5 implements Provider2 {
    private final Provider3 firstProvider;
    private final Provider3 secondProvider;
    private final Provider3 thirdProvider;

    public ProviderFactory5(Provider3 firstProvider, Provider3 secondProvider, Provider3 thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    /**
     * Builds a new ResourceHolder on each call, passing the first, second and third providers in
     * that order.
     */
    @Override
    public final ResourceHolder get() {
        Provider3 provider = thirdProvider;
        Provider3 provider2 = secondProvider;
        Provider3 provider3 = this.firstProvider;
        return new ResourceHolder(Providers.resolve(provider3), Providers.resolve(provider2), Providers.resolve(provider));
    }
}
