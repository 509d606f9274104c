/*
 * Clears the owning settings' cache whenever the observed content changes, so the next read
 * rebuilds it; callbacks are delivered on the constructing thread's looper.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

final class CacheInvalidatingObserver extends ContentObserver {
    final RingtoneSettings owner;

    @Override
    public final void onChange(boolean z) {
        super.onChange(z);
        owner.cache.clear();
    }

    public CacheInvalidatingObserver(RingtoneSettings settings) {
        super(new Handler());
        owner = settings;
    }
}
