/*
 * Turns a MessageBuilder into an EventDsl through static methods whose bodies are identical: each
 * passes the builder to a new EventDsl and returns it. Which method a caller picks therefore names
 * the kind of message at the call site without changing the result.
 */
package unnamed;

/** Wraps the builder of an analytics message in its EventDsl. */
public final class JobRequestFactory {
    /**
     * Private so that the class, which has only static members, is never instantiated.
     */
    private JobRequestFactory() {
    }

    /**
     * There are no checks and no caching here, so every call makes a new EventDsl around the
     * builder it is given.
     */
    public static EventDsl wrapComplianceEvent(MessageBuilder builder) {
        return new EventDsl(builder);
    }

    public static EventDsl wrapLaunchEvent(MessageBuilder builder) {
        return new EventDsl(builder);
    }

    public static EventDsl wrapClockDetails(MessageBuilder builder) {
        return new EventDsl(builder);
    }

    public static EventDsl wrapCitiesSnapshot(MessageBuilder builder) {
        return new EventDsl(builder);
    }

    public static EventDsl wrapClockSessionLog(MessageBuilder builder) {
        return new EventDsl(builder);
    }

    public static EventDsl wrapTimerEvent(MessageBuilder builder) {
        return new EventDsl(builder);
    }

    public static EventDsl wrapClockEventLog(MessageBuilder builder) {
        return new EventDsl(builder);
    }

    public static EventDsl wrapRoutineInfo(MessageBuilder builder) {
        return new EventDsl(builder);
    }

    public static EventDsl wrapRemoteActionInfo(MessageBuilder builder) {
        return new EventDsl(builder);
    }

    public static EventDsl wrapLayoutInfo(MessageBuilder builder) {
        return new EventDsl(builder);
    }
}
