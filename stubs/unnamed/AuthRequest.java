// Stand-in for the music service's sign-in SDK (request), which can't be had here.
package unnamed;

import android.os.Bundle;

import java.util.Map;

/** One sign-in request: who asks, what for, and where the answer goes. */
public final class AuthRequest {
    public final String clientId;
    public final AuthResponseType responseType;
    public final String redirectUri;
    public final String[] scopes;
    public final Map<String, String> options;

    public AuthRequest(String clientId, AuthResponseType responseType, String redirectUri,
            String[] scopes, Map<String, String> options) {
        this.clientId = clientId;
        this.responseType = responseType;
        this.redirectUri = redirectUri;
        this.scopes = scopes == null ? new String[0] : scopes;
        this.options = options;
    }

    /** The request as intent extras, under the keys the music app's sign-in screen reads. */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("CLIENT_ID", clientId);
        bundle.putString("RESPONSE_TYPE", responseType.value);
        bundle.putString("REDIRECT_URI", redirectUri);
        bundle.putStringArray("SCOPES", scopes);
        return bundle;
    }
}
