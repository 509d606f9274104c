/*
 * Tells whether the screen of this app's notification settings exists.
 */
package unnamed;

import android.content.Context;

final class BlockedNotificationsCheck implements Condition<Context> {
    @Override
    public final boolean isAvailable(Context context) {
        return SilenceReason.canOpen(context, SilenceReason.notificationSettingsIntent(context));
    }
}
