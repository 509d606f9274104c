/*
 * Tells whether the battery usage screen, where the background restriction is lifted, exists.
 */
package unnamed;

import android.content.Context;

final class BackgroundRestrictedCheck implements Condition<Context> {
    @Override
    public final boolean isAvailable(Context context) {
        return SilenceReason.canOpen(context, SilenceReason.powerUsageIntent(context));
    }
}
