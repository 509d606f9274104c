package unnamed;

/**
 * Holds the access token that the music service's sign-in returned, for the connection to its
 * app; null when the sign-in failed or was cancelled.
 */
public final class SpotifyTokenStore {

    public static final SpotifyTokenStore instance = new SpotifyTokenStore();

    private volatile String accessToken;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
