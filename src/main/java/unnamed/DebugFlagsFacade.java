package unnamed;

public final class DebugFlagsFacade implements ise {
    public static final DebugFlagsFacade INSTANCE = new DebugFlagsFacade();
    private final ise delegate;

    public DebugFlagsFacade() {
        DebugFlagsImpl flags = new DebugFlagsImpl();
        this.delegate = new ish(flags);
    }

    public static boolean isDebugMode() {
        return INSTANCE.cB().isDebugMode();
    }

    @Override // unnamed.ise
    public final DebugFlags cB() {
        return (DebugFlags) ((ish) this.delegate).a;
    }
}
