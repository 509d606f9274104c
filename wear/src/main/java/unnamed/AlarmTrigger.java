package unnamed;

import android.net.Uri;

/** What an alarm instance is made from: its alarm's item uri, label, vibrate and ringtone. */
public final class AlarmTrigger {
    public final Uri uri;
    public final String label;
    public final boolean vibrate;
    public final Uri ringtone;

    AlarmTrigger(AlarmTriggerBuilder b) {
        this.uri = b.uri;
        this.label = b.label;
        this.vibrate = b.vibrate;
        this.ringtone = b.ringtone;
    }

    public static AlarmTriggerBuilder newBuilder() {
        return new AlarmTriggerBuilder();
    }
}
