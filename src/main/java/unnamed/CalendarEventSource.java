/*
 * Defines the two calendar queries, event existence and events in a time range, each answered
 * through a `ListenableFuture`.
 */
package unnamed;

import java.util.List;

import com.google.common.util.concurrent.ListenableFuture;

public interface CalendarEventSource {
    ListenableFuture<Boolean> hasEvent(long eventId);

    ListenableFuture<List<CalendarEvent>> getEvents(long startTime, long endTime);
}
