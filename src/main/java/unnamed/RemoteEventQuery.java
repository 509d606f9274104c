/*
 * Answers event queries by calling a remote function. It packs the time range into a Bundle, sends
 * it through the connection manager's sender, and returns the future that the reply fills. The
 * constructor rejects a null Context.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public final class RemoteEventQuery implements EventQuery {
   public final Context context;
   public final ProfileConnectionManager service;

   public RemoteEventQuery(Context context, ProfileConnectionManager service) {
      if (context == null) {
         throw new NullPointerException();
      } else {
         this.context = context;
         this.service = service;
      }
   }

   @Override
   public ListenableFuture<List<CalendarEvent>> queryEvents(long startTime, long endTime) {
      RemoteCallRegistry registry = RemoteCallRegistry.INSTANCE;
      Bundle args = new Bundle();
      BundleType.of("long");
      // These keys and the fixed size of 2 mirror what EventsQueryFunction reads and what
      // ProviderEventQuery passes locally.
      args.putLong("startTime", startTime);
      BundleType.of("long");
      args.putLong("endTime", endTime);
      BundleType.of("int");
      args.putInt("size", 2);
      FutureWrapper future = FutureWrapper.create(
         RemoteCallRegistry.codec, BundleType.of("java.util.List", BundleType.of("com.android.deskclock.data.CalendarEvent"))
      );
      // Index 0 is the position EventsQueryFunction holds in RemoteCallRegistry.functions.
      this.service.getOrCreateSender(this.context).sendRequest(0, args, future);
      return future.future;
   }
}
