/*
 * Handles clicks on the onboarding sheet's controls, choosing the behaviour from the action code
 * given at construction.
 */
package unnamed;

import android.view.View;

public final class SheetClickListener implements View.OnClickListener {

    public final BedtimeOnboardingFragment sheet;
    // Selects which control of the sheet this listener handles
    private int action;

    public SheetClickListener(BedtimeOnboardingFragment sheet) {
        this.sheet = sheet;
    }

    public SheetClickListener(BedtimeOnboardingFragment sheet, int action) {
        this.action = action;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        // The one-argument constructor leaves action at 0, which takes the first branch; any other
        // code copies the option switch's checked state into the controller.
        switch (action) {
            case 0:
                jj.q(sheet.w(), sheet.D());
                return;
            default:
                sheet.controller.setOptionEnabled(sheet.optionSwitch.isChecked());
                return;
        }
    }
}
