/*
 * Opens this app's notification settings, or its details screen when those can't be opened.
 */
package unnamed;

import android.content.Context;
import android.view.View;

final class BlockedNotificationsClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        Context context = view.getContext();
        SilenceReason.openNotificationSettings(context);
    }
}
