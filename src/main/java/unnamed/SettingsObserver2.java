/*
 * Content observer that reloads the sleep history and the ten-day sleep data on every change; its
 * Handler delivers callbacks on the constructing thread's looper.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

final class SettingsObserver2 extends ContentObserver {
    final BedtimeController controller;

    public SettingsObserver2(BedtimeController controller) {
        super(new Handler());
        this.controller = controller;
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        controller.fetchSleepHistory();
        controller.fetchCalendarEvents();
    }
}
