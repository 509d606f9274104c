/*
 * Reads events for a time window from the system Calendar provider, and opens one event in the
 * calendar app. The query keeps only visible, owned, not-declined and not-cancelled events. It
 * shifts all-day times from UTC day bounds into local time and wraps each row as a CalendarEvent,
 * tagged with the work-profile flag from the injected SharedHolder. Both methods log failures and
 * return a fallback, false or the events read so far, so most errors do not reach the caller.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.Collections;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public final class CalendarEventDao {
    /**
     * getCalendarEvents reads columns by position: 0 id, 1 title, 2 location, 3 attendee status, 4
     * start, 5 end, 6 all-day flag, so reordering this array breaks it.
     */
    public static final String[] EVENT_PROJECTION = {"_id", "title", "eventLocation", "selfAttendeeStatus", "dtstart", "dtend", "allDay"};
    private static final Logger2 LOG = Logger2.create("com/android/deskclock/bedtime/calendar/data/impl/CalendarDAO");
    private final SharedHolder preferences;

    public CalendarEventDao(SharedHolder preferences) {
        this.preferences = preferences;
    }

    public static final boolean openCalendarEvent(Context context, long j) {
        Uri withAppendedId = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, j);
        // NEW_TASK lets the launch work from a Context that is not an Activity, and the read grant
        // passes access to the event URI on to the viewer.
        Intent addFlags = new Intent("android.intent.action.VIEW", withAppendedId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // Passing 0 as both animation resource IDs launches the viewer without a custom
            // transition animation.
            context.startActivity(addFlags, ActivityOptions.makeCustomAnimation(context, 0, 0).toBundle());
            return true;
        } catch (Exception e) {
            LogHelper.logWithCause(LOG.atWarning(), "Can not launch intent to view calendar event", "com/android/deskclock/bedtime/calendar/data/impl/CalendarDAO", "openCalendarEvent", '\u00aa', "CalendarDAO.java", e);
            return false;
        }
    }

    /**
     * Returns at most i events overlapping the window j to j2 in epoch milliseconds, as an
     * unmodifiable list. If i is zero or less, the size check never matches, so every matching row
     * is returned.
     */
    public final List getCalendarEvents(Context context, long j, long j2, int i) {
        ArrayList arrayList = new ArrayList();
        boolean isWorkProfileDevice = this.preferences.isWorkProfileDevice();
        String[] strArr = new String[4];
        // This is the default zone's offset at the window end. It is used both for the all-day
        // bound and to convert all-day times, so a window that crosses a DST change uses one
        // offset throughout.
        long offset = (long) TimeZone.getDefault().getOffset(j2);
        strArr[0] = String.valueOf(j2);
        strArr[1] = String.valueOf(j);
        // All-day events are kept on UTC day bounds, so the end is moved by the offset. Such an
        // event matches only if it spans that shifted instant, while a timed event only has to
        // overlap j to j2.
        String valueOf = String.valueOf(j2 + offset);
        strArr[2] = valueOf;
        strArr[3] = valueOf;
        String str = "com/android/deskclock/bedtime/calendar/data/impl/CalendarDAO";
        ContentResolver contentResolver = context.getContentResolver();
        try {
            // Status 2 is a declined attendee or a cancelled event, and 700 is owner access.
            // Sorting on allDay ascending lists timed events first, and within each group the
            // earliest start comes first.
            Cursor query = contentResolver.query(CalendarContract.Events.CONTENT_URI, EVENT_PROJECTION, "selfAttendeeStatus <> 2 AND eventStatus <> 2 AND visible == 1 AND calendar_access_level == 700 AND ((dtstart <= ? AND dtend >= ? AND allDay == 0 ) OR (dtstart < ? AND dtend >= ? AND allDay == 1 ))", strArr, "allDay ASC, dtstart ASC, eventStatus DESC, selfAttendeeStatus ASC");
            if (query != null) {
                try {
                    // On an empty cursor, isAfterLast is true right after moveToFirst, so the loop
                    // is skipped.
                    query.moveToFirst();
                    while (!query.isAfterLast()) {
                        long j3 = query.getLong(0);
                        String string = query.getString(1);
                        String string2 = query.getString(2);
                        boolean z = query.getInt(6) == 1;
                        long j4 = query.getLong(4);
                        long j5 = query.getLong(5);
                        // Example: in a +02:00 zone, an all-day start at 00:00 UTC becomes 22:00
                        // UTC of the previous day, which is local midnight.
                        long j6 = z ? j4 - offset : j4;
                        if (z) {
                            j5 -= offset;
                        }
                        // The provider's attendee code indexes AttendeeStatus.values(), so the
                        // enum order must follow those codes. A code past the end throws, which is
                        // then logged below.
                        arrayList.add(new CalendarEvent(j3, string, string2, AttendeeStatus.values()[query.getInt(3)], j6, j5, z, isWorkProfileDevice));
                        if (arrayList.size() == i) {
                            break;
                        }
                        query.moveToNext();
                    }
                } catch (Throwable th) {
                    try {
                        query.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
            }
            if (query != null) {
                query.close();
            }
        } catch (SecurityException unused) {
        } catch (Exception e) {
            // A SecurityException, such as a missing calendar permission, is dropped without
            // logging; other exceptions are logged here. In both cases the events gathered so far
            // are returned.
            LogHelper.logWithCause(LOG.atWarning(), "Unable to load calendar events", str, "getCalendarEvents", '\u009b', "CalendarDAO.java", e);
        }
        return Collections.unmodifiableList(arrayList);
    }
}
