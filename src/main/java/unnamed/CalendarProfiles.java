/*
 * The two profiles that a cross-profile calendar load reads (this one and the other one) and, for
 * one context, the connection manager that reaches the other profile's calendar service.
 */
package unnamed;

import android.content.Context;

import java.util.Objects;

final class CalendarProfiles {
    /** The profile the app runs in; its calendar is read directly. */
    static final ProfileId FIRST_PROFILE = new ProfileId(0);
    /** The other profile; its calendar is read through the connector. */
    static final ProfileId SECOND_PROFILE = new ProfileId(1);

    final Context context;
    final ProfileConnectionManager connector;

    /** Uses a connection manager on the app's cross-profile service (as AppComponents does). */
    CalendarProfiles(Context context) {
        this(context, new ProfileConnectionManager(new DefaultServiceConfig().config));
    }

    CalendarProfiles(Context context, ProfileConnectionManager connector) {
        this.context = Objects.requireNonNull(context);
        this.connector = connector;
    }
}
