/*
 * Contract for sources that return a future of the calendar events between two times.
 */
package unnamed;

import java.util.List;

public interface EventQuery {
   edb<List<CalendarEvent>> queryEvents(long startTime, long endTime);
}
