/*
 * Process-wide singleton whose provider field RemoteCallRegistry.createEventProvider fills once,
 * under this class's lock.
 */
package unnamed;

public final class ServiceHolder {
   public static final ServiceHolder INSTANCE = new ServiceHolder();
   public EventRepositoryProvider provider;

   private ServiceHolder() {
   }
}
