// Stand-in for the music service's sign-in SDK (response builder), which can't be had here.
package unnamed;

/** Collects the parts of a sign-in response. */
public final class AuthResponseBuilder {
    public AuthResponseType responseType;
    public String accessToken;
    public String code;
    public String error;
    public int expiresIn;

    public AuthResponse build() {
        return new AuthResponse(responseType == null ? AuthResponseType.EMPTY : responseType,
                accessToken, code, error, expiresIn);
    }
}
