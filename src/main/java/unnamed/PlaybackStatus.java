/*
 * Immutable snapshot of one playback, compared by value across all nine fields.
 * updatePlaybackStatus builds a new one for each report, uses equals to drop repeats, and diffs
 * the fields for its change log. equals and hashCode cover the same fields, and the constructor
 * forbids a Clock-originated status from carrying an error.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Locale;
import java.util.Objects;

/**
 * Information about the current playback state.
 */
public final class PlaybackStatus {

    /**
     * The audio provider that is playing this content.
     */
    public final RingtoneType provider;

    /**
     * Whether this playback originated from Clock.
     */
    public final boolean fromClock;

    /**
     * The Uri of the content being played.
     */
    public final Uri musicUri;

    /**
     * The text to display for this playback.
     */
    public final String primaryText;

    /**
     * The text to display for this playback.
     */
    public final String secondaryText;

    /**
     * An indicator of the image to display for this playback.
     */
    public final String imageId;

    /**
     * Whether playback is ongoing.
     */
    public final boolean playing;

    /**
     * Indicates if this playback is an advertisement.
     */
    public final boolean advertisement;

    /**
     * The error message to display.  This may be non-null only when {@code fromClock} is false.
     */
    public final String errorMessage;


    public PlaybackStatus(RingtoneType provider, boolean fromClock, Uri musicUri, String imageId, String primaryText, String secondaryText, boolean playing, boolean isAdvertisement, CharSequence errorMessage) {
        this.provider = provider;
        this.fromClock = fromClock;
        this.musicUri = musicUri;
        this.imageId = imageId;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.playing = playing;
        advertisement = isAdvertisement;
        // Stored as a String so that equals and the change log compare the message text.
        this.errorMessage = errorMessage == null ? null : errorMessage.toString();

        // The fields are assigned before this check, but throwing still prevents the object from
        // being returned. updatePlaybackStatus relies on this rule to tell a Clock update apart
        // from an error report.
        if (fromClock && errorMessage != null) {
            throw new IllegalStateException("Playback status cannot have an error and be from Clock");
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PlaybackStatus)) {
            return false;
        } else {
            // The provider is compared by reference, the text fields with TextUtils.equals and the
            // rest with Objects.equals, so null matches null in each field.
            return  ((PlaybackStatus) other).provider == this.provider &&  ((PlaybackStatus) other).fromClock == this.fromClock && Objects.equals(((PlaybackStatus) other).musicUri, this.musicUri) &&  ((PlaybackStatus) other).playing == this.playing && ((PlaybackStatus) other).advertisement == this.advertisement && Objects.equals(((PlaybackStatus) other).errorMessage, this.errorMessage) && TextUtils.equals(((PlaybackStatus) other).primaryText, this.primaryText) && TextUtils.equals(((PlaybackStatus) other).secondaryText, this.secondaryText) && Objects.equals(((PlaybackStatus) other).imageId, this.imageId);
        }
    }

    @Override
    public final int hashCode() {
        // Hashes exactly the fields equals compares, so equal statuses hash alike.
        return Objects.hash(provider, fromClock, musicUri, playing, advertisement, errorMessage, primaryText, secondaryText, imageId);
    }

    @Override
    public final String toString() {
        // Formatted with Locale.US so log output does not vary with the device locale.
        return String.format(Locale.US, "MusicPlaybackStatus {provider=%s, isFromClock=%s, musicUri=%s, primaryText=%s, secondaryText=%s, imageId=%s, isPlaying=%s, isAdvertisement=%s, errorMessage=%s}", provider, fromClock, musicUri, primaryText, secondaryText, imageId, playing, advertisement, errorMessage);
    }
}
