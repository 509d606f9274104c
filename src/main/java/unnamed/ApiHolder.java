/*
 * Keeps one SpotifyApi reference in a final field.
 */
package unnamed;

public final class ApiHolder {

    public final SpotifyApi api;

    public ApiHolder(SpotifyApi api) {
        this.api = api;
    }
}
