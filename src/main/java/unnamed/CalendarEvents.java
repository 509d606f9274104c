/*
 * Reads calendar events for a time window from the calendar provider and turns each row into a
 * CalendarEvent, also recording whether any user profile has a profile owner app. loadEvents does
 * not pass query errors on: they are logged and the events read so far are returned as an
 * unmodifiable list. viewEvent opens a single event with a view intent.
 */
package unnamed;

import android.app.ActivityOptions;
import android.app.admin.DevicePolicyManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.UserManager;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

public final class CalendarEvents
{
    public static final int DEFAULT_FLAGS;
    static final String[] EVENT_PROJECTION;

    static
    {
        DEFAULT_FLAGS = 0;
        // loadEvents reads these by index: 0 id, 1 title, 2 location, 3 attendee status, 4 start,
        // 5 end, 6 all-day flag.
        EVENT_PROJECTION = new String[]
        {
            "_id",
            "title",
            "eventLocation",
            "selfAttendeeStatus",
            "dtstart",
            "dtend",
            "allDay"
        };
    }

    /**
     * Returns at most limit events, ordered by event status, then attendee status, then timed
     * before all-day, then start. A limit of zero or less never equals the size, so all rows are
     * returned.
     */
    static List<CalendarEvent> loadEvents( Context context, long startTime, long endTime, int limit )
    {
        List<CalendarEvent> events = new ArrayList<>();
        boolean profileOwnerApp = hasProfileOwnerApp( context );
        // Zone offset at the window end in milliseconds; UTC+1, for example, gives 3,600,000.
        long offset = TimeZone.getDefault().getOffset( endTime );
        // Timed events must overlap the window. All-day events must span the window end shifted by
        // the offset, which is why both of their arguments use endTime plus offset. Declined
        // events are excluded through the enum ordinal.
        String selection = "selfAttendeeStatus <> " + AttendeeStatus.DECLINED.ordinal() + " AND eventStatus <> 2 AND visible == 1 AND calendar_access_level == 700 AND ((dtstart <= ? AND dtend >= ? AND allDay == 0 ) OR (dtstart < ? AND dtend >= ? AND allDay == 1 ))";
        String[] selectionArgs = new String[4];
        selectionArgs[0] = String.valueOf( endTime );
        selectionArgs[1] = String.valueOf( startTime );
        selectionArgs[2] = String.valueOf( endTime + offset );
        selectionArgs[3] = String.valueOf( endTime + offset );
        ContentResolver contentResolver = context.getContentResolver();
        try ( Cursor query = contentResolver.query( CalendarContract.Events.CONTENT_URI, EVENT_PROJECTION, selection, selectionArgs, "eventStatus DESC, selfAttendeeStatus ASC, allDay ASC, dtstart ASC" ) )
        {
            if ( query != null )
            {
                query.moveToFirst();
                while ( !query.isAfterLast() )
                {
                    long id = query.getLong( 0 );
                    String title = query.getString( 1 );
                    String location = query.getString( 2 );
                    // The stored int indexes AttendeeStatus directly; a value out of range throws,
                    // and the general catch logs it and keeps the rows read before it.
                    AttendeeStatus status = AttendeeStatus.values()[query.getInt( 3 )];
                    boolean allDay;
                    if ( query.getInt( 6 ) == 1 )
                    {
                        allDay = true;
                    }
                    else
                    {
                        allDay = false;
                    }
                    // All-day events are stored in UTC, shift them to local time
                    long start;
                    if ( allDay )
                    {
                        // With an offset of 3,600,000, an all-day start at 00:00 UTC becomes 23:00
                        // UTC the day before, which is 00:00 local.
                        start = query.getLong( 4 ) - offset;
                    }
                    else
                    {
                        start = query.getLong( 4 );
                    }
                    long end;
                    if ( allDay )
                    {
                        end = query.getLong( 5 ) - offset;
                    }
                    else
                    {
                        end = query.getLong( 5 );
                    }
                    events.add( new CalendarEvent( id, title, location, status, start, end, allDay, profileOwnerApp ) );
                    // Checked after adding, so the event that reaches the limit is kept.
                    if ( events.size() == limit )
                    {
                        break;
                    }
                    query.moveToNext();
                }
            }
        }
        catch ( SecurityException e )
        {
            Logger2.info( "Unable to load calendar events: " + e.getMessage() );
        }
        catch ( Exception e )
        {
            Logger2.warn( "Unable to load calendar events", e );
        }
        return Collections.unmodifiableList( events );
    }

    /**
     * Returns false at once when there are fewer than two user profiles; otherwise it scans every
     * installed package and returns true as soon as one is a profile owner app.
     */
    public static boolean hasProfileOwnerApp( Context context )
    {
        if ( context.getSystemService( UserManager.class ).getUserProfiles().size() < 2 )
        {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        DevicePolicyManager devicePolicyManager = context.getSystemService( DevicePolicyManager.class );
        for ( PackageInfo packageInfo : packageManager.getInstalledPackages( 0 ) )
        {
            if ( devicePolicyManager.isProfileOwnerApp( packageInfo.packageName ) )
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the event's content URI with a zero custom animation; any launch failure is logged and
     * reported as false.
     */
    public static boolean viewEvent( Context context, long eventId )
    {
        Uri withAppendedId = ContentUris.withAppendedId( CalendarContract.Events.CONTENT_URI, eventId );
        Intent intent = new Intent( "android.intent.action.VIEW", withAppendedId ).addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
        try
        {
            context.startActivity( intent, new ActivityOptionsHolder( ActivityOptions.makeCustomAnimation( context, 0, 0 ) ).options.toBundle() );
            return true;
        }
        catch ( Exception e )
        {
            Logger2.warn( "Can not launch intent to view calendar event", e );
            return false;
        }
    }
}
