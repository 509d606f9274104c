package unnamed;

import android.net.Uri;

/**
 * Builds the play request for a ringtone or song (the firing alarm's sound, the bedtime sleep
 * sound). Kept apart from ClockHelpers' intent-extra helpers.
 */
public final class PlayRequests {
    private PlayRequests() {
    }

    /**
     * Only FIRE and BROWSE are accepted; any other state throws. The remaining request fields are
     * fixed: null, false and 0L.
     */
    public static final PlayMusicRequest createConnection(Uri song, BrowseRequest2 connectionType, ShortcutType timeout, SoundCategory silentMode, int safetyTimeout, long crescendoDurationMillis, Uri uri, int profileId) {
        if (timeout == ShortcutType.FIRE || timeout == ShortcutType.BROWSE) {
            return new PlayMusicRequest(song, connectionType, timeout, silentMode, safetyTimeout, null, profileId, crescendoDurationMillis, uri, false, 0L);
        }
        throw new IllegalArgumentException("Unexpected connection type: ".concat(timeout.toString()));
    }
}
