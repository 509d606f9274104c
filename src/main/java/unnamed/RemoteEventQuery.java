/*
 * Answers event queries by calling a remote function. It packs the time range into a Bundle, sends
 * it through the connection from bqv.a, and returns the future that the reply fills. The
 * constructor rejects a null Context.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.List;

public final class RemoteEventQuery implements EventQuery {
   public final Context context;
   public final bqv service;

   public RemoteEventQuery(Context context, bqv service) {
      if (context == null) {
         throw new NullPointerException();
      } else {
         this.context = context;
         this.service = service;
      }
   }

   @Override
   public edb<List<CalendarEvent>> queryEvents(long startTime, long endTime) {
      RemoteCallRegistry registry = RemoteCallRegistry.INSTANCE;
      Bundle args = new Bundle();
      bsd.a("long");
      // These keys and the fixed size of 2 mirror what EventsQueryFunction reads and what
      // ProviderEventQuery passes locally.
      args.putLong("startTime", startTime);
      bsd.a("long");
      args.putLong("endTime", endTime);
      bsd.a("int");
      args.putInt("size", 2);
      brh future = brh.a(
         RemoteCallRegistry.codec, bsd.a("java.util.List", bsd.a("com.android.deskclock.data.CalendarEvent"))
      );
      // Index 0 is the position EventsQueryFunction holds in RemoteCallRegistry.functions.
      this.service.a(this.context).a(0, args, future);
      return future.a;
   }
}
