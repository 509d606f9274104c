/*
 * Holds three HashMaps of transports keyed by ListenerKey, plus the ServiceProvider used to reach
 * the remote service. LocationClientImpl.disconnect locks each map in turn, unregisters its values
 * and clears it.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ListenerRegistry {
    public final Map<ListenerKey, LocationListenerTransport> locationListeners = new HashMap<>();
    public final Map<ListenerKey, LocationCallbackTransport> locationCallbacks = new HashMap<>();
    public final Map<ListenerKey, PendingIntentCallbackTransport> pendingIntentCallbacks = new HashMap<>();
    public final ServiceProvider serviceProvider;
    
    public ListenerRegistry(ServiceProvider serviceProvider) {
        this.serviceProvider = serviceProvider;
    }
    
}
