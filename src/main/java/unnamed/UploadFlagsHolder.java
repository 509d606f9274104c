package unnamed;

public final class UploadFlagsHolder implements ise {
    public static final UploadFlagsHolder INSTANCE = new UploadFlagsHolder();
    private final ise delegate;

    public UploadFlagsHolder() {
        UploadFlagsImpl flags = new UploadFlagsImpl();
        this.delegate = new ish(flags);
    }

    @Override // unnamed.ise
    public final UploadFlags cB() {
        return (UploadFlags) ((ish) this.delegate).a;
    }
}
