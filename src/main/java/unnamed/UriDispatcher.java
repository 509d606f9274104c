package unnamed;
import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.content.UriMatcher;
import android.net.Uri;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class UriDispatcher {
   public static final Logger2 log = Logger2.create("com/android/deskclock/uridispatcher/impl/UriDispatcherImpl");
   public final Set handlers;
   public final UriMatcher uriMatcher;

   public UriDispatcher(Set handlers) {
      Intrinsics.checkNotNullParameter(handlers, "handlers");
      this.handlers = handlers;
      this.uriMatcher = ClockUtils.bP();
   }

   /**
    * Processes URIs strictly one after another, with each handler's callback starting the next. An
    * empty list, or an index past the end, hands currentIntent straight to next.
    */
   public static final void dispatchFrom(List uris, Filter next, UriDispatcher dispatcher, ShortcutRequest context, int index, Intent currentIntent) {
      if (index >= uris.size()) {
         next.a(currentIntent);
      } else {
         Uri uri = (Uri) uris.get(index);
         int uriType = dispatcher.uriMatcher.match(uri);
         uri.getPath();
         UriDispatchStep continuation = new UriDispatchStep(index, currentIntent, uris, next, dispatcher, context);
         dispatcher.dispatchSingle(uriType, uri, context, continuation);
      }
   }

   /**
    * Only the first accepting handler in the set's iteration order runs. If none accepts, a
    * warning is logged and the chain continues with null, which keeps the previous intent.
    */
   public final void dispatchSingle(int uriType, Uri uri, ShortcutRequest context, Filter continuation) {
      Iterator iterator = this.handlers.iterator();

      while (true) {
         if (!iterator.hasNext()) {
            ((LogRecord) log.atWarning().withInjectedLogSite("com/android/deskclock/uridispatcher/impl/UriDispatcherImpl", "dispatchSingleAction", 151, "UriDispatcherImpl.kt")).log("No handler found for URI type: %d (path: %s)", uriType, uri.getPath());
            continuation.a((Intent) null);
            return;
         }

         ShortcutIntentProvider handler = (ShortcutIntentProvider) iterator.next();
         if (handler.b(uriType)) {
            handler.getClass().getSimpleName();
            handler.a(uriType, uri, context, new IndexedCallback(handler, continuation, 7, (byte[]) null));
            return;
         }
      }
   }
}
