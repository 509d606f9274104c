package unnamed;

public final class IndexingStateProvider implements ktq {
    private final ktv provider;

    public IndexingStateProvider(ktv provider) {
        this.provider = provider;
    }

    /**
     * The provider must be an ApplicationContextProvider, or the cast fails.
     */
    @Override
    public final jji b() {
        return jji.a(((ApplicationContextProvider) this.provider).getContext());
    }
}
