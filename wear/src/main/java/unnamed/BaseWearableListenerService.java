package unnamed;

/**
 * The watch's data-layer listener base: the app's component fills its fields when it is created,
 * and the data layer's message and capability events reach the subclass's handlers.
 */
public abstract class BaseWearableListenerService
        extends com.google.android.gms.wearable.WearableListenerService {

    @Override
    public void onCreate() {
        Injector.injectService(this);
        super.onCreate();
    }

    @Override
    public final void onMessageReceived(com.google.android.gms.wearable.MessageEvent event) {
        onMessageReceived(new MessageEvent(event.getPath(), event.getData(), event.getSourceNodeId()));
    }

    @Override
    public final void onCapabilityChanged(com.google.android.gms.wearable.CapabilityInfo info) {
        onCapabilityChanged(new CapabilityInfoImpl(info.getName(), info.getNodes()));
    }

    public abstract void onMessageReceived(MessageEvent messageEvent);

    public abstract void onCapabilityChanged(CapabilityInfo capabilityInfo);
}
