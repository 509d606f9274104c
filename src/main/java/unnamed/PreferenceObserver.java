/*
 * Content observer that asks the vibration-disabled banner provider to refresh in the given scope
 * on every change notification.
 */
package unnamed;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import android.database.ContentObserver;

public final class PreferenceObserver extends ContentObserver {
    final CoroutineScope scope;
    final VibrationDisabledBannerProvider provider;

    public PreferenceObserver(final CoroutineScope scope, final VibrationDisabledBannerProvider provider) {
        // With no Handler, onChange runs on whichever thread delivers the notification.
        super(null);
        this.scope = scope;
        this.provider = provider;
    }

    @Override
    public final void onChange(final boolean b) {
        this.provider.refreshIn(this.scope);
    }
}
