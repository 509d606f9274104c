/*
 * Content observer that refreshes the host's sleep history and then its sleep data on every
 * change, in that order.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

final class SleepStateObserver extends ContentObserver {
    final SleepController host;

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        host.fetchSleepHistory();
        host.fetchSleepData();
    }

    public SleepStateObserver(SleepController host) {
        super(new Handler());
        this.host = host;
    }
}
