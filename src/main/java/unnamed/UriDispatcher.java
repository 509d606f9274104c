/*
 * Turns a list of deep-link URIs into one Intent by walking them in order. Each URI is matched to
 * an integer type by a UriMatcher built once per dispatcher and is given to the first handler in
 * the set that accepts that type. The handler answers through a UriDispatchStep continuation,
 * which moves on to the next URI with either the handler's intent or the previous one. When the
 * list is used up, the last intent reached goes to the caller's callback. Because handlers call
 * back instead of returning, a handler may finish later.
 */
package unnamed;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.content.UriMatcher;
import android.net.Uri;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class UriDispatcher {
   public static final Logger2 log = Logger2.create("com/android/deskclock/uridispatcher/impl/UriDispatcherImpl");
   /**
    * The iteration order of this set decides which handler wins when more than one accepts a type.
    */
   public final Set handlers;
   public final UriMatcher uriMatcher;

   public UriDispatcher(Set handlers) {
      Intrinsics.checkNotNullParameter(handlers, "handlers");
      this.handlers = handlers;
      this.uriMatcher = createUriMatcher();
   }

   /**
    * The match codes of the clock-app://com.google.android.deskclock/ links: 1 home, 2 multi-action,
    * 1xx alarms, 2xx alarm instances (the numbers of UriRequestType), 3xx timers, 4xx stopwatch, 5xx bedtime, 6xx promos, 7xx world
    * clock. The handlers each take the codes they know (canHandle).
    */
   public static UriMatcher createUriMatcher() {
      // match returns UriMatcher.NO_MATCH, -1, for any URI not added below, and that value is then
      // offered to the handlers like any other type.
      UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
      String authority = "com.google.android.deskclock";
      // A null path matches a URI that has only the authority, so a bare link gets code 1.
      matcher.addURI(authority, null, 1);
      matcher.addURI(authority, "view", 1);
      matcher.addURI(authority, "multi", 2);
      matcher.addURI(authority, "alarm", 102);
      matcher.addURI(authority, "alarm/view", 102);
      matcher.addURI(authority, "alarm/create", 104);
      matcher.addURI(authority, "alarm/#", 101);
      matcher.addURI(authority, "alarm/*", 101);
      matcher.addURI(authority, "alarm/#/view", 101);
      matcher.addURI(authority, "alarm/*/view", 101);
      matcher.addURI(authority, "alarm/#/edit", 103);
      matcher.addURI(authority, "alarm/*/edit", 103);
      matcher.addURI(authority, "alarm/#/delete", 105);
      matcher.addURI(authority, "alarm/*/delete", 105);
      matcher.addURI(authority, "alarm/#/snooze", 106);
      matcher.addURI(authority, "alarm/*/snooze", 106);
      matcher.addURI(authority, "alarm/#/dismiss", 107);
      matcher.addURI(authority, "alarm/*/dismiss", 107);
      // The instance segment takes only digits: alarm/7/instance/3/dismiss gives 202, while a
      // non-numeric instance id matches nothing, because the matcher does not backtrack.
      matcher.addURI(authority, "alarm/#/instance/#/snooze", 201);
      matcher.addURI(authority, "alarm/*/instance/#/snooze", 201);
      matcher.addURI(authority, "alarm/#/instance/#/dismiss", 202);
      matcher.addURI(authority, "alarm/*/instance/#/dismiss", 202);
      matcher.addURI(authority, "timer", 302);
      matcher.addURI(authority, "timer/view", 302);
      matcher.addURI(authority, "timer/create", 304);
      matcher.addURI(authority, "timer/#", 301);
      matcher.addURI(authority, "timer/*", 301);
      matcher.addURI(authority, "timer/#/view", 301);
      matcher.addURI(authority, "timer/*/view", 301);
      matcher.addURI(authority, "timer/#/edit", 303);
      matcher.addURI(authority, "timer/*/edit", 303);
      matcher.addURI(authority, "timer/#/delete", 305);
      matcher.addURI(authority, "timer/*/delete", 305);
      matcher.addURI(authority, "timer/#/start", 306);
      matcher.addURI(authority, "timer/*/start", 306);
      matcher.addURI(authority, "stopwatch", 401);
      matcher.addURI(authority, "stopwatch/view", 401);
      matcher.addURI(authority, "stopwatch/start", 402);
      matcher.addURI(authority, "stopwatch/pause", 403);
      matcher.addURI(authority, "stopwatch/reset", 404);
      matcher.addURI(authority, "stopwatch/lap", 405);
      matcher.addURI(authority, "bedtime", 501);
      matcher.addURI(authority, "bedtime/view", 501);
      matcher.addURI(authority, "bedtime/edit", 502);
      matcher.addURI(authority, "bedtime/start", 503);
      // Only routines/view is listed under promo, so promo on its own gives NO_MATCH.
      matcher.addURI(authority, "promo/routines/view", 601);
      matcher.addURI(authority, "clock", 701);
      matcher.addURI(authority, "clock/view", 701);
      return matcher;
   }

   public static final void dispatchFrom(List uris, Function1 next, UriDispatcher dispatcher, ShortcutRequest context, int index, Intent currentIntent) {
      // Base case: once every URI is handled, or straight away for an empty list, the current
      // intent goes to next without any handler being called.
      if (index >= uris.size()) {
         next.invoke(currentIntent);
      } else {
         Uri uri = (Uri) uris.get(index);
         int uriType = dispatcher.uriMatcher.match(uri);
         uri.getPath();
         UriDispatchStep continuation = new UriDispatchStep(index, currentIntent, uris, next, dispatcher, context);
         // When a handler answers at once, the next step runs inside this call, so the stack grows
         // with the number of URIs.
         dispatcher.dispatchSingle(uriType, uri, context, continuation);
      }
   }

   public final void dispatchSingle(int uriType, Uri uri, ShortcutRequest context, Function1 continuation) {
      Iterator iterator = this.handlers.iterator();

      while (true) {
         if (!iterator.hasNext()) {
            log.atWarning().withInjectedLogSite("com/android/deskclock/uridispatcher/impl/UriDispatcherImpl", "dispatchSingleAction", 151, "UriDispatcherImpl.kt").log("No handler found for URI type: %d (path: %s)", uriType, uri.getPath());
            // With no handler the chain still continues, and null tells the step to keep the
            // previous intent.
            continuation.invoke((Intent) null);
            return;
         }

         ShortcutIntentProvider handler = (ShortcutIntentProvider) iterator.next();
         if (handler.canHandle(uriType)) {
            handler.getClass().getSimpleName();
            handler.handle(uriType, uri, context, continuation);
            // This returns at once, so the handler must invoke the continuation itself, or the
            // remaining URIs are never dispatched.
            return;
         }
      }
   }
}
