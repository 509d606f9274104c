/*
 * Callback told when a provider becomes available or unavailable.
 */
package unnamed;

public interface ProviderAvailabilityListener {
	void onAvailabilityChanged(RingtoneType provider, boolean available);
}
