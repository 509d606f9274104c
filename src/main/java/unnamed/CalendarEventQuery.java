/*
 * Asynchronous lookup of calendar events between two times, returning a future.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface CalendarEventQuery {
    ListenableFuture queryEvents(long j, long j2);
}
