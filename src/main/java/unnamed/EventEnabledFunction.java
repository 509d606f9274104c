/*
 * Handles a remote request to open one calendar event. It reads eventId with the shared codec and
 * calls CalendarEvents.viewEvent synchronously on the calling thread. It wraps the boolean in a
 * completed future and passes it to FutureWrapper.sendFutureResult with the sender. The returned
 * Bundle is always empty.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

final class EventEnabledFunction implements CommandHandler {
   @Override
   public Bundle handle(Context context, Bundle arguments, CrossProfileCallback sender) {
      Bundle result = new Bundle();
      long eventId = (Long)RemoteCallRegistry.codec.read(arguments, "eventId", BundleType.of("long"));
      ListenableFuture future = Futures.immediateFuture(
         Boolean.valueOf(CalendarEvents.viewEvent(RemoteCallRegistry.createEventProvider(context).context, eventId))
      );
      FutureWrapper.sendFutureResult(RemoteCallRegistry.codec, BundleType.of("java.lang.Boolean"), future, sender);
      return result;
   }

   public EventEnabledFunction() {
   }
}
