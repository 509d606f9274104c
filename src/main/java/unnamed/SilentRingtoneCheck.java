/*
 * Tells whether the sound settings screen, where the default alarm sound is chosen, exists.
 */
package unnamed;

import android.content.Context;

final class SilentRingtoneCheck implements Condition<Context> {
    @Override
    public final boolean isAvailable(Context context) {
        return SilenceReason.canOpen(context, SilenceReason.soundSettingsIntent(context));
    }
}
