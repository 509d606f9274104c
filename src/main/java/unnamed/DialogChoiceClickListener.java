/*
 * Applies the reminder option picked in a single-choice dialog: the tapped position selects a
 * value from the fragment's dayValues list, which goes to the controller, then the dialog closes.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogChoiceClickListener implements DialogInterface.OnClickListener {
    public final BedtimeSettingsFragment fragment;

    @Override  // android.content.DialogInterface$OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        Analytics.logSettingEvent(UserAction.SET_REMINDER, "Onboarding");
        // which must be a valid index into dayValues.
        fragment.controller.setReminder(fragment.dayValues.get(which).intValue());
        dialog.dismiss();
    }

    public DialogChoiceClickListener(BedtimeSettingsFragment fragment) {
        this.fragment = fragment;
    }
}
