/*
 * Answers calendar queries on the calling thread and wraps each answer in an already completed
 * Guava future. The work happens inside the call itself, before the future is returned.
 */
package unnamed;

import android.content.Context;

import java.util.List;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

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
     * `dayCount` is passed straight to `CalendarEvents.loadEvents` along with the time range.
     */
    public final ListenableFuture<List<CalendarEvent>> getEvents(long startTime, long endTime, int dayCount) {
        return Futures.<List<CalendarEvent>>immediateFuture(CalendarEvents.loadEvents(context, startTime, endTime, dayCount));
    }

    public final ListenableFuture<Boolean> hasEvent(long eventId) {
        return Futures.immediateFuture(CalendarEvents.viewEvent(context, eventId));
    }
}
