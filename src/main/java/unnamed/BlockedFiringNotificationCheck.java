/*
 * Tells whether the settings screen of the firing-alarm notification channel exists.
 */
package unnamed;

import android.content.Context;

final class BlockedFiringNotificationCheck implements Condition<Context> {
    @Override
    public final boolean isAvailable(Context context) {
        return SilenceReason.canOpen(context, SilenceReason.channelSettingsIntent(context));
    }
}
