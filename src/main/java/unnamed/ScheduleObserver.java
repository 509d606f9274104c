/*
 * Content observer that calls the host's fetchCalendarEvents on every change; super(new Handler())
 * needs a thread with a Looper.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

final class ScheduleObserver extends ContentObserver {
    final SleepController host;

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        host.fetchCalendarEvents();
    }

    public ScheduleObserver(SleepController host) {
        super(new Handler());
        this.host = host;
    }
}
