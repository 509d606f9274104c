package unnamed;

import android.content.Context;

/** What the alarm receiver uses of the app's alarm part: its event log. */
public final class AlarmComponent {
    public final EventLogger eventLogger = new EventLogger("CwAlarm");

    public static AlarmComponent from(Context context) {
        return new AlarmComponent();
    }
}
