package unnamed;

public final class NetworkFlagsFacade implements ise {
    public static final NetworkFlagsFacade INSTANCE = new NetworkFlagsFacade();
    private final ise delegate;

    public NetworkFlagsFacade() {
        NetworkFlagsImpl flags = new NetworkFlagsImpl();
        this.delegate = new ish(flags);
    }

    public static long getNetworkTimeoutMillis() {
        return INSTANCE.cB().getReadBufferBytes();
    }

    public static long getNetworkRetryCount() {
        return INSTANCE.cB().getMaxQueueSize();
    }

    @Override // unnamed.ise
    public final NetworkFlags cB() {
        return (NetworkFlags) ((ish) this.delegate).a;
    }
}
