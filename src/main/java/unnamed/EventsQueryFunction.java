/*
 * Serves a remote events query. It decodes startTime, endTime and size from the argument Bundle
 * with the shared codec and queries a freshly created AlarmEventRepository. It then hands the
 * resulting future, its List of CalendarEvent type and the caller's callback to
 * FutureWrapper.sendFutureResult. The returned Bundle stays empty.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

final class EventsQueryFunction implements CommandHandler {
   @Override
   public Bundle handle(Context context, Bundle arguments, CrossProfileCallback sender) {
      Bundle result = new Bundle();
      // These keys must match the ones RemoteEventQuery puts, and a missing key reads as 0 through
      // the Bundle defaults.
      long startTime = (Long)RemoteCallRegistry.codec.read(arguments, "startTime", BundleType.of("long"));
      long endTime = (Long)RemoteCallRegistry.codec.read(arguments, "endTime", BundleType.of("long"));
      int size = (Integer)RemoteCallRegistry.codec.read(arguments, "size", BundleType.of("int"));
      ListenableFuture<List<CalendarEvent>> future = RemoteCallRegistry.createEventProvider(context).queryEvents(startTime, endTime, size);
      FutureWrapper.sendFutureResult(
         RemoteCallRegistry.codec, BundleType.of("java.util.List", BundleType.of("com.android.deskclock.data.CalendarEvent")), future, sender
      );
      return result;
   }

   public EventsQueryFunction() {
   }
}
