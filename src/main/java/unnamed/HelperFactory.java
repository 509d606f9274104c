package unnamed;

public final class HelperFactory implements ktq {
    private final ktv provider;

    public HelperFactory(ktv provider) {
        this.provider = provider;
    }

    @Override
    public final ResourceHolder b() {
        ClearcutEventTrackerImpl tracker = (ClearcutEventTrackerImpl) this.provider.b();
        // Each call builds a new ResourceHolder around the tracker from the provider.
        return new ResourceHolder(tracker);
    }
}
