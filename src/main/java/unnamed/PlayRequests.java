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
     * Only FIRE and BROWSE are accepted; any other state throws. The request has no callbacks and is
     * no fallback.
     */
    public static final PlayMusicRequest createConnection(Uri song, RingtoneDataType connectionType, ShortcutType timeout, SoundCategory silentMode, int safetyTimeout, long crescendoDurationMillis, Uri uri, int profileId) {
        if (timeout == ShortcutType.FIRE || timeout == ShortcutType.BROWSE) {
            // The request as the music model takes it: the sound's audio category, the provider API
            // of the connection, the analytics category of the same label. Playback behaviour 4 (the
            // sleep sound) resumes where it stopped, 3 vibrates along (as the ringtone selection
            // reads it); vibration mode 1 is off.
            return new PlayMusicRequest(song, MusicSearchBridge.categoryOf(connectionType),
                    ActionType.values()[timeout.ordinal()], eventCategoryOf(silentMode), safetyTimeout == 4, null,
                    safetyTimeout == 3 && profileId != 1, crescendoDurationMillis, uri, false);
        }
        throw new IllegalArgumentException("Unexpected connection type: ".concat(timeout.toString()));
    }

    /** The analytics category that bears the sound category's label (both name the same uses). */
    private static EventCategory eventCategoryOf(SoundCategory category) {
        EventCategory[] categories = {EventCategory.ALARM, EventCategory.ALARM_RINGTONE,
                EventCategory.BEDTIME_RINGTONE, EventCategory.PREVIEW_RINGTONE, EventCategory.TIMER_RINGTONE,
                EventCategory.SCREENSAVER, EventCategory.STOPWATCH, EventCategory.TIMER};
        for (EventCategory eventCategory : categories) {
            if (eventCategory.label.equals(category.label)) {
                return eventCategory;
            }
        }
        return null;
    }
}
