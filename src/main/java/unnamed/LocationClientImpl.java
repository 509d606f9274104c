/*
 * Location client on top of GmsClient that tears down its remaining listener registrations when it
 * disconnects. Its ListenerRegistry is built from the inherited serviceProvider. On disconnect,
 * and only while connected, each non-null transport in the three maps is sent to the remote
 * service with operation 2. Each map is then cleared before the base disconnect runs.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.os.Parcel;
import android.util.Log;

public final class LocationClientImpl extends GmsClient {
    private final ListenerRegistry listenerRegistry;

    public LocationClientImpl(Context context, Looper looper, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener, ClientSettingsHolder clientSettings) {
        super(context, looper, connectionCallbacks, connectionFailedListener, clientSettings);
        // Reads the inherited serviceProvider right after the super call, so the registry keeps
        // whatever the base constructor left in that field.
        listenerRegistry = new ListenerRegistry(serviceProvider);
    }

    @Override
    public final void disconnect() {
        // Locking the registry for the whole method stops two disconnect calls from draining the
        // maps at the same time, and the base disconnect also runs under this lock.
        synchronized (listenerRegistry) {
            // When not connected, the maps are left untouched and only the base disconnect runs.
            if (isConnected()) {
                // Unregister every remaining listener from the service before disconnecting
                try {
                    ListenerRegistry registry = this.listenerRegistry;
                    synchronized (registry.locationListeners) {
                        for (LocationListenerTransport listener : registry.locationListeners.values()) {
                            // A null value is skipped here but is still removed by the clear that
                            // follows.
                            if (listener != null) {
                                registry.serviceProvider.getService().sendLocationRequestUpdate(new LocationRequestUpdate(2, null, listener, null, null, null, null));
                            }
                        }
                        registry.locationListeners.clear();
                    }
                    synchronized (registry.pendingIntentCallbacks) {
                        for (PendingIntentCallbackTransport callback : registry.pendingIntentCallbacks.values()) {
                            if (callback != null) {
                                registry.serviceProvider.getService().sendLocationRequestUpdate(new LocationRequestUpdate(2, null, null, callback, null, null, null));
                            }
                        }
                        registry.pendingIntentCallbacks.clear();
                    }
                    synchronized (registry.locationCallbacks) {
                        for (LocationCallbackTransport callback : registry.locationCallbacks.values()) {
                            if (callback != null) {
                                // Location callbacks go through a raw transact with code 75
                                // carrying a LocationRequestWrapper, not through
                                // sendLocationRequestUpdate as the other two maps do.
                                RemoteProxy service = registry.serviceProvider.getService();
                                LocationRequestWrapper wrapper = new LocationRequestWrapper(2, null, callback, null);
                                Parcel data = service.obtainData();
                                ParcelWriter.writeParcelable(data, wrapper);
                                service.transact(75, data);
                            }
                        }
                        registry.locationCallbacks.clear();
                    }
                } catch (Exception e) {
                    Log.e("LocationClientImpl", "Client disconnected before listeners could be cleaned up", e);
                }
            }
            // Reached whether cleanup succeeded, failed or was skipped because the client was not
            // connected.
            super.disconnect();
        }
    }
    
    @Override
    public final boolean supportsLocationUpdates() {
        return true;
    }
}
