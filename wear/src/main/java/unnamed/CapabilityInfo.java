package unnamed;

/** The nodes that now report a capability. */
public interface CapabilityInfo extends com.google.android.gms.wearable.CapabilityInfo {}
