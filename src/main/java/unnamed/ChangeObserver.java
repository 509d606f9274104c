/*
 * Listens for content changes and asks the bedtime model to reschedule its day-event query on each
 * change.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import java.util.Objects;

final class ChangeObserver extends ContentObserver {
    final BedtimeModelImpl listener;

    public ChangeObserver(BedtimeModelImpl listener) {
        // A Handler made with no arguments delivers callbacks on the looper of the thread that
        // creates the observer.
        super(new Handler());
        Objects.requireNonNull(listener);
        this.listener = listener;
    }
    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        listener.scheduleDayEventsQuery();
    }
}
