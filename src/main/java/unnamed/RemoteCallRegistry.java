/*
 * Singleton registry of the remotely callable functions and the shared ArgumentCodec they use to
 * decode arguments. createEventProvider fills ServiceHolder.provider once, using double-checked
 * locking on the ServiceHolder class. It returns a new AlarmEventRepository on every call.
 */
package unnamed;

import android.content.Context;

public final class RemoteCallRegistry {
   public static final RemoteCallRegistry INSTANCE = new RemoteCallRegistry();
   public static final BundleReader codec = new ArgumentCodec();
   public final CommandHandler[] functions;

   private RemoteCallRegistry() {
      this.functions = new CommandHandler[]{new EventsQueryFunction(), new EventEnabledFunction()};
   }

   static final AlarmEventRepository createEventProvider(Context context) {
      ServiceHolder holder = ServiceHolder.INSTANCE;
      if (holder.provider == null) {
         synchronized (ServiceHolder.class) {
            if (holder.provider == null) {
               holder.provider = new EventRepositoryProvider();
            }
         }
      }

      return new AlarmEventRepository(context);
   }
}
