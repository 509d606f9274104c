/*
 * Contract for sources that return a future of the calendar events between two times.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public interface EventQuery {
   ListenableFuture<List<CalendarEvent>> queryEvents(long startTime, long endTime);
}
