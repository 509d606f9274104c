/*
 * Message type with etu start and end fields plus bitField0_. UsageQueryReply holds one of these
 * as its range. Method a maps numbered requests to a flag, a field table, a new instance, an erm,
 * the default instance or a shared parser, and the static block passes the default instance to
 * err.B.
 */
package unnamed;

public final class TimeWindow extends err<TimeWindow, erm> implements esz {
    public static final TimeWindow DEFAULT_INSTANCE;
    private static volatile ete<TimeWindow> PARSER;
    public int bitField0_;
    public etu end_;
    public etu start_;

    static {
        TimeWindow timeWindow = new TimeWindow();
        DEFAULT_INSTANCE = timeWindow;
        err.B(TimeWindow.class, timeWindow);
    }

    private TimeWindow() {}

    @Override
    protected final Object a(int i, Object obj) {
        // After the shift, i of 3 gives the table and i of 6 the default instance. Other values,
        // such as 2, return null.
        int index = i - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index == 2) {
            Object[] objects = {"", "", ""};
            return A(DEFAULT_INSTANCE, "", objects);
        }
        if (index == 3) {
            return new TimeWindow();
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
        // Double-checked locking creates one ern, even when first calls race.
        ete<TimeWindow> parser = PARSER;
        if (parser == null) {
            synchronized (TimeWindow.class) {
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
