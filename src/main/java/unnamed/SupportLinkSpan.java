/*
 * Clickable text span for the alarm sync promotion dialog. A tap opens the support web page
 * through a VIEW intent started from the dialog's context. Any failure to start it, such as no app
 * able to show the page, is logged as severe rather than thrown.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

final class SupportLinkSpan extends ClickableSpan {

    final AlarmSyncPromotionDialogFragment dialog;
    public SupportLinkSpan(AlarmSyncPromotionDialogFragment dialogFragment) {
        super();
        this.dialog = dialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // requireContext sits outside the try, so its exception for a detached fragment is not
        // caught here.
        Context context = dialog.requireContext();
        String urlRaw = "https://support.google.com/clock";
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            Uri urlData = Uri.parse(urlRaw);
            intent.setData(urlData);
            context.startActivity(intent);
        } catch (Throwable e) {
            String urlPostfix = "AlarmSyncPromotionDialogFragment.java";
            LogHelper.logWithCause(AlarmSyncPromotionDialogFragment.LOGGER.atSevere(), "Unable to open the url", "com/android/deskclock/wearable/alarmsync/ui/AlarmSyncPromotionDialogFragment", "openUrl", (char)114, urlPostfix, e);
        }
    }

}
