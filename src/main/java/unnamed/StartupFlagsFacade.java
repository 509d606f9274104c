package unnamed;

public final class StartupFlagsFacade implements ise {
    public static final StartupFlagsFacade INSTANCE = new StartupFlagsFacade();
    private final ise delegate;

    public StartupFlagsFacade() {
        StartupFlagsImpl flags = new StartupFlagsImpl();
        this.delegate = new ish(flags);
    }

    public static boolean isStartupEnabled() {
        return INSTANCE.cB().isStartupEnabled();
    }

    @Override // unnamed.ise
    public final StartupFlags cB() {
        return (StartupFlags) ((ish) this.delegate).a;
    }
}
