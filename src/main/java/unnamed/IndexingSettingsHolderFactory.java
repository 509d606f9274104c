package unnamed;

public final class IndexingSettingsHolderFactory implements ktq {
    private final ktv provider;

    public IndexingSettingsHolderFactory(ktv provider) {
        this.provider = provider;
    }

    /**
     * Every call builds a new holder around the checker the provider returns.
     */
    @Override
    public final IndexingSettingsHolder b() {
        IndexingEnabledChecker settings = (IndexingEnabledChecker) this.provider.b();
        return new IndexingSettingsHolder(settings);
    }
}
