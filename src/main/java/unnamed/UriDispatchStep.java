/*
 * Continuation for one step of UriDispatcher's chain. It holds the position reached and the intent
 * built so far, and when a handler reports its result it resumes dispatch at the following URI.
 */
package unnamed;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import android.content.Intent;

import java.util.List;

public final class UriDispatchStep implements Function1 {
   public final int index;
   public final Intent intent;
   public final List uris;
   public final Function1 next;
   public final UriDispatcher dispatcher;
   public final ShortcutRequest context;

   public UriDispatchStep(int index, Intent intent, List uris, Function1 next, UriDispatcher dispatcher, ShortcutRequest context) {
      this.index = index;
      this.intent = intent;
      this.uris = uris;
      this.next = next;
      this.dispatcher = dispatcher;
      this.context = context;
   }

   // Continues with the next URI, falling back to the previous intent when the handler returned none.
   @Override
   public final Object invoke(Object result) {
      Intent resultIntent = (Intent) result;
      // A null result keeps the intent from before this URI, so one unhandled link does not throw
      // away the earlier ones' work. For example, with three URIs where the second has no handler,
      // the third starts from the first one's intent.
      Intent nextIntent = resultIntent != null ? resultIntent : this.intent;
      UriDispatcher dispatcher = this.dispatcher;
      List uris = this.uris;
      Function1 next = this.next;
      ShortcutRequest resolutionContext = this.context;
      // Adding one to the index moves the chain forward; once the index reaches the list size,
      // dispatchFrom hands the last intent to next.
      UriDispatcher.dispatchFrom(uris, next, dispatcher, resolutionContext, this.index + 1, nextIntent);
      return Unit.INSTANCE;
   }
}
