/*
 * Opens the sound settings, where the default alarm sound is chosen.
 */
package unnamed;

import android.content.Context;
import android.view.View;

final class SilentRingtoneClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        Context context = view.getContext();
        context.startActivity(SilenceReason.soundSettingsIntent(context));
    }
}
