/*
 * Builds calendar sources for the host: RemoteCalendarSource on API 26 and above,
 * UnsupportedCalendarSource below that, and a DelegatingCalendarSource store.
 */
package unnamed;

import android.os.Build;

final class SchedulerFactory {

    public final ComponentHolder host;

    public SchedulerFactory(ComponentHolder host) {
        this.host = host;
    }

    public final CalendarEventSource createScheduler() {
        if (Build.VERSION.SDK_INT < 26) {
            return new UnsupportedCalendarSource();
        }
        return new RemoteCalendarSource(this.host);
    }

    public final DelegatingCalendarSource createStore() {
        // host must be an AppHost, or the cast throws ClassCastException.
        return new DelegatingCalendarSource(CalendarRegistry.INSTANCE.createCalendarSource(((AppHost) host).context));
    }
}
