/*
 * Serves a remote events query. It decodes startTime, endTime and size from the argument Bundle
 * with the shared codec and queries a freshly created AlarmEventRepository. It then hands the
 * resulting future, its List of CalendarEvent type and the caller's sender to brh.a. The returned
 * Bundle stays empty.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.List;

final class EventsQueryFunction implements bsf {
   @Override
   public Bundle a(Context context, Bundle arguments, brk sender) {
      Bundle result = new Bundle();
      // These keys must match the ones RemoteEventQuery puts, and a missing key reads as 0 through
      // the Bundle defaults.
      long startTime = (Long)RemoteCallRegistry.codec.a(arguments, "startTime", bsd.a("long"));
      long endTime = (Long)RemoteCallRegistry.codec.a(arguments, "endTime", bsd.a("long"));
      int size = (Integer)RemoteCallRegistry.codec.a(arguments, "size", bsd.a("int"));
      edb<List<CalendarEvent>> future = RemoteCallRegistry.createEventProvider(context).queryEvents(startTime, endTime, size);
      brh.a(
         RemoteCallRegistry.codec, bsd.a("java.util.List", bsd.a("com.android.deskclock.data.CalendarEvent")), future, sender
      );
      return result;
   }

   public EventsQueryFunction() {
   }
}
