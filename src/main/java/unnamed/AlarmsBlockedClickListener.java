/*
 * Opens the Do Not Disturb settings, where alarms can be allowed again.
 */
package unnamed;

import android.content.Context;
import android.view.View;

final class AlarmsBlockedClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        Context context = view.getContext();
        context.startActivity(SilenceReason.dndSettingsIntent(context));
    }
}
