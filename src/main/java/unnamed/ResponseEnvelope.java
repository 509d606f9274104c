/*
 * Message type holding an int status and an untyped payload. Its field table references
 * UsageRequestBatch and ErrorCode's value map, so the payload and status relate to those types.
 * Method a answers numbered requests with a flag, that table, a new instance, an erm, the default
 * instance or a shared parser.
 */
package unnamed;

public final class ResponseEnvelope extends err<ResponseEnvelope, erm> implements esz {
    private static volatile ete<ResponseEnvelope> PARSER;
    public static final ResponseEnvelope DEFAULT_INSTANCE;
    public Object payload_;
    public int status_ = 0;

    static {
        ResponseEnvelope responseEnvelope = new ResponseEnvelope();
        DEFAULT_INSTANCE = responseEnvelope;
        err.B(ResponseEnvelope.class, responseEnvelope);
    }

    private ResponseEnvelope() {}

    @Override
    protected final Object a(int i, Object obj) {
        // After the shift by one, i of 3 yields the table and i of 6 the default instance.
        // Anything unlisted returns null.
        int index = i - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index == 2) {
            Object[] objects = {"", "", UsageRequestBatch.class, ErrorCode.getValueMap()};
            return A(DEFAULT_INSTANCE, "", objects);
        }
        if (index == 3) {
            return new ResponseEnvelope();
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
        // The parser is created at most once, under the class lock, and published through the
        // volatile PARSER.
        ete<ResponseEnvelope> parser = PARSER;
        if (parser == null) {
            synchronized (ResponseEnvelope.class) {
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
