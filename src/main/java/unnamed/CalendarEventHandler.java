/*
 * Serves one calendar call from a Bundle of arguments and delivers the result through the
 * ResultCallback; the returned Bundle is left empty. Arguments are decoded with the shared
 * serializer. The query branch passes start, end and size to the SharedHolder's queryEvents, and
 * the open branch refreshes CalendarSync and then opens the event. Each branch attaches a
 * ResourceHolder to the result future, so the value is written back with its matching type.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

public final class CalendarEventHandler implements CalendarHandler {
    // Non-zero queries calendar events, zero opens a single event
    private final int kind;

    public CalendarEventHandler(int i) {
        this.kind = i;
    }

    @Override
    public final Bundle handle(Context context, Bundle bundle, ResultCallback iResultCallback) {
        Bundle bundle2;
        // Kind 1 takes this branch and expects startTime, endTime and size, the same keys
        // CalendarEventQueryImpl writes.
        if (this.kind != 0) {
            bundle2 = new Bundle(BundleSerializer.class.getClassLoader());
            BundleSerializer bundleSerializer = CalendarComponents.BUNDLE_SERIALIZER;
            long longValue = ((Long) bundleSerializer.readFromBundle(bundle, "startTime", TypeInfo.of("long"))).longValue();
            long longValue2 = ((Long) bundleSerializer.readFromBundle(bundle, "endTime", TypeInfo.of("long"))).longValue();
            int intValue = ((Integer) bundleSerializer.readFromBundle(bundle, "size", TypeInfo.of("int"))).intValue();
            BundleRequest.addCallback(CalendarComponents.createCalendarDao(context).queryEvents(longValue, longValue2, intValue), new ResourceHolder(iResultCallback, bundleSerializer, TypeInfo.listOf(TypeInfo.of("com.android.deskclock.bedtime.calendar.data.CalendarEvent"))));
        } else {
            bundle2 = new Bundle(BundleSerializer.class.getClassLoader());
            BundleSerializer bundleSerializer2 = CalendarComponents.BUNDLE_SERIALIZER;
            long longValue3 = ((Long) bundleSerializer2.readFromBundle(bundle, "eventId", TypeInfo.of("long"))).longValue();
            // This branch uses the SharedHolder's context, not the incoming one, both for the
            // CalendarSync lookup and for starting the viewer.
            Object context2 = CalendarComponents.createCalendarDao(context).context;
            ((CalendarSync) AppComponentLookup.entryPoint(context2, CalendarSync.class)).refresh();
            // openCalendarEvent runs at once, and its boolean is wrapped in a completed future so
            // both branches report results the same way.
            BundleRequest.addCallback(ThemeAndFutureUtils.immediateFuture(CalendarEventDao.openCalendarEvent((Context) context2, longValue3)), new ResourceHolder(iResultCallback, bundleSerializer2, TypeInfo.of("java.lang.Boolean")));
        }
        return bundle2;
    }
}
