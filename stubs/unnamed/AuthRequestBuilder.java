// Stand-in for the music service's sign-in SDK (request builder), which can't be had here.
package unnamed;

/** Collects the parts of a sign-in request; callers read its fields into an AuthRequest. */
public final class AuthRequestBuilder {
    public final String clientId;
    public final AuthResponseType responseType;
    public final String redirectUri;
    public String[] scopes;
    public java.util.Map<String, String> options = new java.util.HashMap<>();

    public AuthRequestBuilder(String clientId, AuthResponseType responseType, String redirectUri) {
        if (clientId == null || clientId.isEmpty()) {
            throw new IllegalArgumentException("Client ID can't be null or empty");
        }
        if (responseType == null) {
            throw new IllegalArgumentException("Response type can't be null");
        }
        if (redirectUri == null || redirectUri.isEmpty()) {
            throw new IllegalArgumentException("Redirect URI can't be null or empty");
        }
        this.clientId = clientId;
        this.responseType = responseType;
        this.redirectUri = redirectUri;
    }
}
