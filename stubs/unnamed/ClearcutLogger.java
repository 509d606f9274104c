// Stand-in for the Clearcut logger (the remote analytics/logging service's client), which can't be had here: each event is written to the device log instead of being uploaded.
package unnamed;

import android.util.Log;

import com.google.protobuf.MessageLite;

public class ClearcutLogger {
    private static final String TAG = "ClearcutLogger";

    public final String logSource;

    public ClearcutLogger(String logSource) {
        this.logSource = logSource;
    }

    public LogEventBuilder newEvent(MessageLite event, LazyState eventContext) {
        return new LogEventBuilder(event, eventContext);
    }

    /** One event on its way to the log. */
    public final class LogEventBuilder {
        private final MessageLite event;
        private final LazyState eventContext;

        LogEventBuilder(MessageLite event, LazyState eventContext) {
            this.event = event;
            this.eventContext = eventContext;
        }

        public void log() {
            Log.i(TAG, logSource + " " + eventContext + ": " + event);
        }
    }
}
