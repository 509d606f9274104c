/*
 * Parcelable creator that rebuilds a CalendarEvent from a parcel and allocates typed CalendarEvent
 * arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class CalendarEventCreator
    implements Parcelable.Creator
{
    public CalendarEventCreator()
    {
    }

    @Override
    public final Object createFromParcel( Parcel parcel )
    {
        return new CalendarEvent( parcel );
    }

    @Override
    public final Object[] newArray( int size )
    {
        return new CalendarEvent[size];
    }
}
