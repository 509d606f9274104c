/*
 * Immutable record of what the alarm screen is playing: a type code (applyAlarmRingtone uses 2 for
 * wakeup alarms and 1 otherwise), the URI, the provider, its status and the playback status. EMPTY
 * has type 1 and nulls for everything else. The title comes from the error message if there is
 * one, then the provider's label for an advertisement, then the primary text. The summary is given
 * only when there is neither an error nor an advertisement and the secondary text is non-empty.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.util.Objects;

final class RingtoneState {
    public static final RingtoneState EMPTY = new RingtoneState(1, null, null, null, null);

    public final int type;
    public final Uri uri;
    public final RingtoneType ringtone;
    public final ProviderStatus details;
    public final PlaybackStatus info;

    public RingtoneState(int type, Uri uri, RingtoneType ringtone, ProviderStatus details, PlaybackStatus info) {
        this.type = type;
        this.uri = uri;
        this.ringtone = ringtone;
        this.details = details;
        this.info = info;
    }

    public final String getTitle(Context context) {
        PlaybackStatus info = this.info;
        if (info == null) {
            return null;
        }
        String errorMessage = info.errorMessage;
        if (errorMessage != null) {
            return errorMessage;
        }
        if (info.advertisement) {
            // An advert shows the provider's name; with no provider this throws.
            return context.getString(Objects.requireNonNull(ringtone).labelResId);
        }
        return info.primaryText;
    }

    public final String getSummary() {
        PlaybackStatus info = this.info;
        if (info == null) {
            return null;
        }
        if (info.errorMessage != null) {
            return null;
        }
        if (info.advertisement) {
            return null;
        }
        String secondaryText = info.secondaryText;
        if (Checks.isNullOrEmpty(secondaryText)) {
            return null;
        }
        return secondaryText;
    }

    public final boolean isSilent() {
        PlaybackStatus info = this.info;
        // True only when there is playback info and it reports fromClock.
        return info != null && info.fromClock;
    }
}
