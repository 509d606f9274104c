/*
 * Click handler for the bedtime settings fragment whose behaviour is fixed by the option index
 * given at construction.
 */
package unnamed;

import android.view.View;

// Option 0 shows the start time picker; any other option applies the switch state.
public final class OnboardingOptionClickListener implements View.OnClickListener {
    public final BedtimeSettingsFragment fragment;
    /**
     * The one-argument constructor leaves this at 0, so the listener opens the start time picker.
     */
    private int optionIndex;

    @Override
    public final void onClick(final View v) {
        switch (optionIndex) {
            case 0:
                ViewCompatHelper.showStartTimePicker(fragment.w(), fragment.D());
                break;
            default:
                // Runs after the switch has toggled, so isChecked is the state the user just
                // chose.
                fragment.controller.setBedtimeEnabled(fragment.enabledSwitch.isChecked());
        }
    }

    public OnboardingOptionClickListener(BedtimeSettingsFragment fragment) {
        this.fragment = fragment;
    }

    public OnboardingOptionClickListener(BedtimeSettingsFragment fragment, int option) {
        this.optionIndex = option;
        this.fragment = fragment;
    }
}
