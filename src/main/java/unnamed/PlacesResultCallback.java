/*
 * Callback for a places request with two outcomes: a PlaceResult on failure and a Status on
 * result.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public interface PlacesResultCallback {
    void onFailure(PlaceResult result);

    void onResult(Status status);
}
