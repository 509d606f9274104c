/*
 * Gathers an alarm's uri, label, vibrate and ringtone so one builder can make several triggers.
 */
package unnamed;

import android.net.Uri;

/** Builds an {@link AlarmTrigger}. */
public final class AlarmTriggerBuilder {
    public String label;
    public Uri ringtone;
    Uri uri;
    boolean vibrate;

    /**
     * Restores the defaults so the builder can be reused for another trigger.
     */
    public void reset() {
        label = null;
        ringtone = null;
        uri = null;
        vibrate = false;
    }

    public AlarmTriggerBuilder setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public AlarmTriggerBuilder setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    public AlarmTrigger build() {
        // Only the uri is required; the label and ringtone may stay null and vibrate false.
        if (uri == null) throw new IllegalStateException("alarm uri not set");
        return new AlarmTrigger(this);
    }
}
