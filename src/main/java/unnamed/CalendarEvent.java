/*
 * Immutable calendar event that can travel through a Parcel and sort itself with a shared
 * comparator. The Parcel constructor reads fields in exactly the order writeToParcel writes them.
 * compareTo delegates to COMPARATOR, so natural ordering and explicit sorting agree.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Locale;
import java.util.Objects;

public final class CalendarEvent implements Parcelable, Comparable<CalendarEvent> {

    /**
     * Rebuilds events on the receiving side by handing the Parcel to the Parcel constructor.
     */
    public static final Parcelable.Creator<CalendarEvent> CREATOR = new Parcelable.Creator<CalendarEvent>() {
        @Override
        public CalendarEvent createFromParcel(Parcel in) {
            return new CalendarEvent(in);
        }

        @Override
        public CalendarEvent[] newArray(int size) {
            return new CalendarEvent[size];
        }
    };

    /**
     * Example: a personal event at 9:00, a work event at 9:00 and an all-day event sort as work
     * 9:00, personal 9:00, all-day. For allDay, false sorts before true, and the swapped arguments
     * for fromWorkProfile put true first.
     */
    public static final Comparator<CalendarEvent> COMPARATOR = (e1, e2) -> {
        // All-day events are listed after non-all-day events.
        int cmp = Boolean.compare(e1.allDay, e2.allDay);
        if (cmp == 0) {
            // Events starting earliest are listed first.
            cmp = Long.compare(e1.startTime, e2.startTime);
        }

        if (cmp == 0) {
            // Prefer work events over personal events
            cmp = Boolean.compare(e2.fromWorkProfile, e1.fromWorkProfile);
        }
        return cmp;
    };

    /** The id of the event. */
    public final long eventId;

    /** The title of the event. */
    public final String title;

    /** The location of the event. */
    public final String location;

    /** The attendee status of the event. */
    public final AttendeeStatus attendeeStatus;

    /** The start time of the event. */
    public final long startTime;

    /** The end time of the event. */
    public final long endTime;

    /** {@code true} if the event is all-day. */
    public final boolean allDay;

    /** {@code true} if the event is from a work profile. */
    public final boolean fromWorkProfile;

    public CalendarEvent(long eventId, String title, String location,
            AttendeeStatus attendeeStatus, long startTime, long endTime, boolean allDay, boolean fromWorkProfile) {
        this.eventId = eventId;
        this.title = title;
        this.location = location;
        this.attendeeStatus = attendeeStatus;
        this.startTime = startTime;
        this.endTime = endTime;
        this.allDay = allDay;
        this.fromWorkProfile = fromWorkProfile;
    }

    /**
     * The read order must mirror writeToParcel field for field; moving one read shifts every later
     * value into the wrong field.
     */
    public CalendarEvent(Parcel in) {
        eventId = in.readLong();
        title = in.readString();
        location = in.readString();
        // The status travels as its enum ordinal, so reordering AttendeeStatus constants changes
        // what already-written parcels decode to. An int outside the constant range throws
        // ArrayIndexOutOfBoundsException.
        attendeeStatus = AttendeeStatus.values()[in.readInt()];
        startTime = in.readLong();
        endTime = in.readLong();
        allDay = in.readBoolean();
        fromWorkProfile = in.readBoolean();
    }

    @Override
    public int compareTo(CalendarEvent o) {
        return COMPARATOR.compare(this, o);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(eventId);
        dest.writeString(title);
        dest.writeString(location);
        // Calling ordinal() needs a non-null attendeeStatus; a null status throws
        // NullPointerException here.
        dest.writeInt(attendeeStatus.ordinal());
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeBoolean(allDay);
        dest.writeBoolean(fromWorkProfile);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CalendarEvent that = (CalendarEvent) o;
        // Equality compares the nullable strings through Objects.equals and the status, times and
        // both flags directly; eventId is not part of the comparison.
        return Objects.equals(title, that.title) &&
                Objects.equals(location, that.location) &&
                attendeeStatus == that.attendeeStatus &&
                startTime == that.startTime &&
                endTime == that.endTime &&
                allDay == that.allDay &&
                fromWorkProfile == that.fromWorkProfile;
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, location, attendeeStatus, startTime, endTime, allDay, fromWorkProfile);
    }

    @Override
    public String toString() {
        // A formatter local to each call avoids sharing a SimpleDateFormat, which is not
        // thread-safe. It renders the epoch-millisecond times in the default time zone with US
        // month names.
        final Format formatter = new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.US);
        return String.format(Locale.US, "CalendarEvent {id=%d, title=%s, location=%s, attendeeStatus=%s, "
                        + "startTime=%s, endTime=%s, allDay=%b, fromWorkProfile=%b}",
                eventId, title, location, attendeeStatus,
                formatter.format(startTime), formatter.format(endTime), allDay, fromWorkProfile);
    }
}
