/*
 * Message type with etu start and end fields plus bitField0_. UsageWindowSet keeps a list of these
 * as its ranges. Method a serves numbered requests with a flag, a three-entry field table, a new
 * instance, an erm, the default instance or a lazily created parser.
 */
package unnamed;

public final class TimeSpan extends err<TimeSpan, erm> implements esz {
    public static final TimeSpan DEFAULT_INSTANCE;
    private static volatile ete<TimeSpan> PARSER;
    private int bitField0_;
    public etu end_;
    public etu start_;

    static {
        TimeSpan timeSpan = new TimeSpan();
        DEFAULT_INSTANCE = timeSpan;
        err.B(TimeSpan.class, timeSpan);
    }

    private TimeSpan() {}

    @Override
    protected final Object a(int i, Object obj) {
        // Request numbers are shifted by one, so i of 4 yields a new TimeSpan. Unlisted values
        // return null.
        int index = i - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index == 2) {
            Object[] objects = {"", "", ""};
            return A(DEFAULT_INSTANCE, "", objects);
        }
        if (index == 3) {
            return new TimeSpan();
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
        // The parser is built once under the class lock and then read without locking through the
        // volatile PARSER.
        ete<TimeSpan> parser = PARSER;
        if (parser == null) {
            synchronized (TimeSpan.class) {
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
