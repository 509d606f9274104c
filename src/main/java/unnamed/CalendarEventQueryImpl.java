/*
 * Fetches up to two calendar events for a window, either from a local SharedHolder or through a
 * remote connection.
 */
package unnamed;

import android.os.Bundle;

public final class CalendarEventQueryImpl implements CalendarEventQuery {
    public final Object target;
    private final int kind;

    public CalendarEventQueryImpl(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final jid queryEvents(long j, long j2) {
        // target must match kind. A non-zero kind needs a SharedHolder, and zero needs a
        // ConnectionProvider, otherwise the cast fails.
        if (this.kind != 0) {
            return ((SharedHolder) this.target).queryEvents(j, j2, 2);
        }
        CalendarComponents calendarComponents = CalendarComponents.INSTANCE;
        // The keys and the size of 2 mirror what CalendarEventHandler reads on the receiving side.
        Bundle bundle = new Bundle(BundleSerializer.class.getClassLoader());
        TypeInfo.of("long");
        bundle.putLong("startTime", j);
        TypeInfo.of("long");
        bundle.putLong("endTime", j2);
        TypeInfo.of("int");
        bundle.putInt("size", 2);
        BundleSerializer bundleSerializer = CalendarComponents.BUNDLE_SERIALIZER;
        BundleRequest bundleRequest = new BundleRequest(bundleSerializer, TypeInfo.listOf(TypeInfo.of("com.android.deskclock.bedtime.calendar.data.CalendarEvent")));
        // The same future goes to send and back to the caller, so the caller's result depends on
        // the BundleRequest completing it.
        jio future = bundleRequest.future;
        ((ConnectionProvider) this.target).getConnection().send(0, bundle, bundleRequest, future);
        return future;
    }
}
