package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Queries calendar events through {@link CalendarEvents} and wraps the results in completed
 * futures.
 */
public final class CalendarDataSource {
    private final Context context;

    public CalendarDataSource(Context context) {
        this.context = context;
    }

    /**
     * The query runs on the calling thread before the future is created.
     */
    public final ListenableFuture<List<CalendarEvent>> getEvents(long startTime, long endTime, int dayCount) {
        return IntMath.<List<CalendarEvent>>immediateFuture(CalendarEvents.queryEvents(context, startTime, endTime, dayCount));
    }

    public final ListenableFuture<Boolean> hasEvent(long eventId) {
        return IntMath.immediateFuture(CalendarEvents.hasEvent(context, eventId));
    }
}
