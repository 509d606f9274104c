package unnamed;

import android.os.Bundle;

/** A request that CrossProfileSender holds until a connection to the other profile exists. */
final class CrossProfileRequest {
    final int methodId;
    final Bundle params;
    final CrossProfileCallback callback;

    CrossProfileRequest(int methodId, Bundle params, CrossProfileCallback callback) {
        this.methodId = methodId;
        this.params = params;
        this.callback = callback;
    }
}
