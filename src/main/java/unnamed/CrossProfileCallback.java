package unnamed;

import android.os.Bundle;
import android.os.IInterface;

/**
 * The callback side of a cross-profile call (interface descriptor
 * "com.google.android.enterprise.profileaware.ICrossProfileCallback"): the other profile's service
 * answers a request with its result bundle, or with an exception code and bundle.
 */
public interface CrossProfileCallback extends IInterface {
    void onResult(Bundle bundle);

    void onException(int code, Bundle bundle);
}
