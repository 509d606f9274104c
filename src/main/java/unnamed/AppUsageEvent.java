/*
 * Message type holding a package name and two etu values, start and end. Instances come from the
 * private constructor, either as DEFAULT_INSTANCE or through method a. Method a maps a request
 * number to one of these: a byte flag, a field table passed to err's A, a fresh instance, an erm
 * wrapping the default instance, the default instance itself, or a shared parser.
 */
package unnamed;

public final class AppUsageEvent extends err<AppUsageEvent, erm> implements esz {
    private static volatile ete<AppUsageEvent> PARSER;
    public static final AppUsageEvent DEFAULT_INSTANCE;
    private int bitField0_;
    public etu end_;
    public String packageName_ = "";
    public etu start_;

    static {
        AppUsageEvent appUsageEvent = new AppUsageEvent();
        DEFAULT_INSTANCE = appUsageEvent;
        err.B(AppUsageEvent.class, appUsageEvent);
    }

    private AppUsageEvent() {}

    @Override
    protected final Object a(int i, Object obj) {
        // Request numbers are shifted down by one, so i of 1 yields the byte 1 and i of 7 yields
        // the parser. An i of 2, or any unlisted value, returns null.
        int index = i - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index == 2) {
            Object[] objects = {"", "", "", ""};
            return A(DEFAULT_INSTANCE, "", objects);
        }
        if (index == 3) {
            return new AppUsageEvent();
        }
        if (index == 4) {
            return new erm<>(DEFAULT_INSTANCE);
        }
        if (index == 5) {
            return DEFAULT_INSTANCE;
        }
        if (index != 6) {
            return null;
        }
        // Double-checked locking on the volatile PARSER, so concurrent callers create and share
        // one ern.
        ete<AppUsageEvent> parser = PARSER;
        if (parser == null) {
            synchronized (AppUsageEvent.class) {
                parser = PARSER;
                if (parser == null) {
                    parser = new ern<>(DEFAULT_INSTANCE);
                    PARSER = parser;
                }
            }
        }
        return parser;
    }
}
