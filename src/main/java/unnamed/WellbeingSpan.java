/*
 * A clickable text span that, when tapped, starts the Wellbeing intent from the controller through
 * the sheet.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.text.style.ClickableSpan;
import android.view.View;

final class WellbeingSpan extends ClickableSpan {

    final BedtimeOnboardingFragment sheet;

    public WellbeingSpan(BedtimeOnboardingFragment sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        try {
            sheet.ah(sheet.controller.getWellbeingIntent(), 0);
        } catch (ActivityNotFoundException e) {
            Logger2.warn("Could not start Wellbeing", e);
        }
    }
}
