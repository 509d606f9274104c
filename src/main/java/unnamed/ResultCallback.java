/*
 * Callback that receives a SilenceReason.
 */
package unnamed;

public interface ResultCallback {
	void onResult(SilenceReason result);
}
