/*
 * Receives a fragment result as its request key and result Bundle.
 */
package unnamed;

import android.os.Bundle;

@Deprecated
public abstract class LegacyResultListener {
    public abstract void onFragmentResult(String requestKey, Bundle result);
}
