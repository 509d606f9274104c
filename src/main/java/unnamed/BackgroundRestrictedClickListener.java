/*
 * Opens the app's battery usage screen, asking to lift the background restriction.
 */
package unnamed;

import android.content.Context;
import android.view.View;

final class BackgroundRestrictedClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        Context context = view.getContext();
        context.startActivity(SilenceReason.powerUsageIntent(context));
    }
}
