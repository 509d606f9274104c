/*
 * Immutable snapshot of the player's repeat mode and shuffle flag taken from PlayerOptions;
 * SpotifyConnection reads it to decide which settings to change and later restore.
 */
package unnamed;

import com.spotify.protocol.types.PlayerOptions;

import java.util.Locale;

final class UserSettings {
    public final int repeatMode;
    public final boolean shuffling;

    @Override
    public final String toString() {
        String settings = "UserSettings {repeatSetting=%s, shuffleEnabled=%s}";
        Object[] what = new Object[]{PlayerHost.repeatModeName(this.repeatMode), Boolean.valueOf(this.shuffling)};
        // Locale.US keeps the formatted text the same whatever the device locale is.
        return String.format(Locale.US, settings, what);
    }

    public UserSettings(PlayerOptions options) {
        super();
        this.repeatMode = options.repeatMode;
        this.shuffling = options.isShuffling;
    }
}
