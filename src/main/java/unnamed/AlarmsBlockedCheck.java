/*
 * Tells whether the Do Not Disturb settings screen, where alarms can be allowed again, exists.
 */
package unnamed;

import android.content.Context;

final class AlarmsBlockedCheck implements Condition<Context> {
    @Override
    public final boolean isAvailable(Context context) {
        return SilenceReason.canOpen(context, SilenceReason.dndSettingsIntent(context));
    }
}
