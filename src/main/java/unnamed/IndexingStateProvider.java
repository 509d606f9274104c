package unnamed;

public final class IndexingStateProvider implements ktq {
    private final ktv provider;

    public IndexingStateProvider(ktv provider) {
        this.provider = provider;
    }

    /**
     * The provider must be a ContextProvider2, or the cast fails.
     */
    @Override
    public final jji b() {
        return jji.a(((ContextProvider2) this.provider).getContext());
    }
}
