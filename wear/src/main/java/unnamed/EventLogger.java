package unnamed;

/** Logs the progress events of the alarms and firing (this build writes them to the log only). */
public final class EventLogger {
    private final String tag;

    EventLogger(String tag) {
        this.tag = tag;
    }

    public void log(Object event) {
        CwLog.debug(tag, "event " + event);
    }
}
