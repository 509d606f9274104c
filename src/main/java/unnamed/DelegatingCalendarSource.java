package unnamed;

import java.util.List;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * {@link CalendarEventSource} implementation that delegates all of its calls to a local
 * {@link CalendarDataSource} instance.
 */
public final class DelegatingCalendarSource implements CalendarEventSource {
    private final CalendarDataSource source;

    public DelegatingCalendarSource(CalendarDataSource source) {
        this.source = source;
    }

    @Override
    public final ListenableFuture<Boolean> hasEvent(long eventId) {
        return source.hasEvent(eventId);
    }

    @Override
    public final ListenableFuture<List<CalendarEvent>> getEvents(long startTime, long endTime) {
        // The day count of 2 matches the "size" that RemoteCalendarSource sends.
        return source.getEvents(startTime, endTime, 2);
    }
}
