/*
 * Opens the settings of the firing-alarm notification channel.
 */
package unnamed;

import android.content.Context;
import android.view.View;

final class BlockedFiringNotificationClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        Context context = view.getContext();
        context.startActivity(SilenceReason.channelSettingsIntent(context));
    }
}
