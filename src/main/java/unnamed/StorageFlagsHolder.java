package unnamed;

public final class StorageFlagsHolder implements ise {
    public static final StorageFlagsHolder INSTANCE = new StorageFlagsHolder();
    private final ise delegate;

    public StorageFlagsHolder() {
        StorageFlagsImpl flags = new StorageFlagsImpl();
        this.delegate = new ish(flags);
    }

    @Override // unnamed.ise
    public final StorageFlags cB() {
        return (StorageFlags) ((ish) this.delegate).a;
    }
}
