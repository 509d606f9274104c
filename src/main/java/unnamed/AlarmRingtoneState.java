/*
 * Immutable value describing the ringtone source, its provider and playback status, and optional
 * artwork; withArtwork derives copies, and getTitle picks the text to show from the playback
 * status.
 */
package unnamed;

import com.android.deskclock.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Carries the current music provider and its playback state.
 */
final class AlarmRingtoneState {
    /**
     * Starting value with generation 1 and every other field null, so isPlaying is false and
     * getTitle returns null.
     */
    public static final AlarmRingtoneState EMPTY = new AlarmRingtoneState(1, null, null, null, null, null);

    public final int generation;
    public final Uri uri;
    public final RingtoneType ringtone;
    public final ProviderStatus providerStatus;
    public final PlaybackStatus playbackStatus;
    public final Drawable artwork;

    public final AlarmRingtoneState withArtwork(Drawable artwork) {
        // Compares by reference: passing the same Drawable returns this instance instead of
        // building a copy.
        if (this.artwork == artwork) {
            return this;
        }
        return new AlarmRingtoneState(this.generation, this.uri, this.ringtone, this.providerStatus, this.playbackStatus, artwork);
    }

    public final boolean isPlaying() {
        return this.playbackStatus != null && this.playbackStatus.isFromClock;
    }

    public final CharSequence getTitle(Context context) {
        if (this.playbackStatus == null) {
            return null;
        }
        // The checks run in priority order: an error message beats the advertisement label, which
        // beats the track text.
        if (this.playbackStatus.errorMessage != null) {
            return this.playbackStatus.errorMessage;
        }
        if (this.playbackStatus.isAdvertisement) {
            return context.getString(this.ringtone.resId);
        }
        String str = this.playbackStatus.primaryText;
        String str2 = this.playbackStatus.secondaryText;
        // Without secondary text only the primary text is shown; otherwise, for example, "Song"
        // and "Band" become "Song <separator> Band", with the separator taken from a string
        // resource.
        if (TextUtils.isEmpty(str2)) {
            return str;
        }
        return String.format("%s %s %s", str, context.getString(R.string.music_artist_separator), str2);
    }

    public AlarmRingtoneState(int i, Uri uri, RingtoneType ringtoneType, ProviderStatus providerStatus, PlaybackStatus playbackStatus, Drawable drawable) {
        this.generation = i;
        this.uri = uri;
        this.ringtone = ringtoneType;
        this.providerStatus = providerStatus;
        this.playbackStatus = playbackStatus;
        this.artwork = drawable;
    }
}
