/*
 * Handles a remote request to open one calendar event. It reads eventId with the shared codec and
 * calls CalendarEvents.openCalendarEvent synchronously on the calling thread. It wraps the boolean
 * with edi.a and passes it to brh.a with the sender. The returned Bundle is always empty.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

final class EventEnabledFunction implements bsf {
   @Override
   public Bundle a(Context context, Bundle arguments, brk sender) {
      Bundle result = new Bundle();
      long eventId = (Long)RemoteCallRegistry.codec.a(arguments, "eventId", bsd.a("long"));
      edb future = edi.a(
         Boolean.valueOf(CalendarEvents.openCalendarEvent(RemoteCallRegistry.createEventProvider(context).context, eventId))
      );
      brh.a(RemoteCallRegistry.codec, bsd.a("java.lang.Boolean"), future, sender);
      return result;
   }

   public EventEnabledFunction() {
   }
}
