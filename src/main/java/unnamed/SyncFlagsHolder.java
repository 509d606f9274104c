package unnamed;

public final class SyncFlagsHolder implements ise {
    public static final SyncFlagsHolder INSTANCE = new SyncFlagsHolder();
    private final ise delegate;

    public SyncFlagsHolder() {
        SyncFlagsImpl flags = new SyncFlagsImpl();
        this.delegate = new ish(flags);
    }

    @Override // unnamed.ise
    public final SyncFlags cB() {
        return (SyncFlags) ((ish) this.delegate).a;
    }
}
