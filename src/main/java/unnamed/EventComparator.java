/*
 * Orders calendar events by attendee status ordinal, then by the events' own natural order;
 * arguments that are not CalendarEvent throw ClassCastException.
 */
package unnamed;

import java.util.Comparator;

final class EventComparator
    implements Comparator
{
    public EventComparator()
    {
    }

    @Override
    public final int compare( Object obj, Object obj2 )
    {
        CalendarEvent first = (CalendarEvent) obj;
        CalendarEvent second = (CalendarEvent) obj2;
        int compareTo = first.attendeeStatus.compareTo( second.attendeeStatus );
        if ( compareTo == 0 )
        {
            return first.compareTo( second );
        }
        return compareTo;
    }
}
