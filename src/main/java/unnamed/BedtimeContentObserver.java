/*
 * Watches a content URI and, on each change, has the bedtime model reload its calendar list and
 * then its recent events, in that order.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import java.util.Objects;

final class BedtimeContentObserver extends ContentObserver {
    final BedtimeModelImpl model;

    public BedtimeContentObserver(BedtimeModelImpl model) {
        // new Handler() binds to the constructing thread's looper, so onChange is delivered on
        // that thread.
        super(new Handler());
        this.model = Objects.requireNonNull(model);
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        model.fetchCalendars();
        model.queryRecentEvents();
    }
}
