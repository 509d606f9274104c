/*
 * Turns a span of text in the wakeup sheet into a link that starts the intent built by the sheet's
 * controller, with request code 0. When no activity can handle the intent, the failure is logged
 * as a warning and the click has no effect.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

final class WellbeingLinkSpan extends ClickableSpan {
    final BedtimeMorningDialogFragment fragment;

    public WellbeingLinkSpan(BedtimeMorningDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View widget) {
        try {
            BedtimeMorningDialogFragment fragment = this.fragment;
            Intent intent = fragment.bedtimeController.buildIntent();
            fragment.startForResult(intent, 0);
        } catch (ActivityNotFoundException e) {
            Logger2 logger = BedtimeMorningDialogFragment.LOGGER;
            LogHelper.logWithCause(logger.atWarning(), "Could not start Wellbeing", "com/android/deskclock/bedtime/BedtimeMorningDialogFragment$1", "onClick", '\u00f6', "BedtimeMorningDialogFragment.java", e);
        }
    }
}
