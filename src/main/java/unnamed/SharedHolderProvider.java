package unnamed;

public final class SharedHolderProvider implements Provider2
{
    private final Provider3 delegate;
    
    public SharedHolderProvider(final Provider3 delegate) {
        this.delegate = delegate;
    }
    
    /**
     * Each call creates a new SharedHolder around the delegate's current value.
     */
    @Override
    public final SharedHolder get() {
        return new SharedHolder((HolderSource) delegate.get());
    }
}
