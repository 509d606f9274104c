package unnamed;

public interface CalendarEventQuery {
    /**
     * Returns a future of calendar events between two times.
     */
    jid queryEvents(long j, long j2);
}
