/*
 * Callback given a provider's previous and current status.
 */
package unnamed;

public interface ProviderStatusListener {
	void onStatusChanged(ProviderStatus previous, ProviderStatus current);
}
