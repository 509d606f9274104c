package unnamed;

import android.content.Context;
import android.content.UriMatcher;

import java.util.List;

/** The timer slice: assistant/timer/create[/uuid] sets up and starts a new timer (201). */
public final class TimerSliceHelper {
    public static final Logger LOGGER = new Logger("TimerSliceHelper");
    public static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    /** The lengths offered (in milliseconds) when the slice uri suggests none: 1, 5 and 10 minutes. */
    public static final List<String> DEFAULT_LENGTHS = ListFactory.of("60000", "300000", "600000");

    static {
        URI_MATCHER.addURI("com.google.android.deskclock.slices", "assistant/timer/create", 201);
        URI_MATCHER.addURI("com.google.android.deskclock.slices", "assistant/timer/create/*", 201);
    }

    public final Context context;

    public TimerSliceHelper(Context context) {
        this.context = context;
    }
}
