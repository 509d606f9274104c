package unnamed;

import android.net.Uri;

/**
 * The stopwatch type's id and URI mappers (AppSearchMetadataUtils.createStopwatchType): kind 19
 * gives the id, kind 20 the stopwatch's URI. There is one stopwatch, so its id is fixed.
 */
public final class ValueMapper implements Filter {
    /** The id of the one stopwatch document. */
    public static final String STOPWATCH_ID = "stopwatch";

    private final int kind;

    public ValueMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object input) {
        Stopwatch2 stopwatch = (Stopwatch2) input;
        if (stopwatch == null) {
            throw new NullPointerException("stopwatch");
        }
        switch (this.kind) {
            case 19:
                return STOPWATCH_ID;
            case 20:
                return UriUtils.getStopwatchUri();
            default:
                throw new IllegalArgumentException("Unknown value mapper kind: " + this.kind);
        }
    }
}
