package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The usage events of one screen's visit, kept in order and written to the log when the visit ends
 * (this build sends them nowhere else).
 */
public final class AnalyticsSession {
    private final String screen;
    private final List<AnalyticsEventType> events = new ArrayList<>();

    AnalyticsSession(String screen) {
        this.screen = screen;
    }

    public synchronized void logEvent(AnalyticsEventType event) {
        events.add(event);
    }

    public synchronized List<AnalyticsEventType> events() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }

    public synchronized void endSession() {
        if (!events.isEmpty()) CwLog.debug("DeskClockAnalytics", screen + ": " + events);
        events.clear();
    }

    /** The alarm paths' names for ending the session: the events are written out. */
    public void end() {
        endSession();
    }

    public void flush() {
        endSession();
    }

    // the timer screens' names for logEvent and endSession
    public void log(AnalyticsEventType event) {
        logEvent(event);
    }

    public void send() {
        endSession();
    }
}
