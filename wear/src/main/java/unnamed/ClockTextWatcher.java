/*
 * Hands the watched clock text to the firing alarm view after each edit, so the view can rebuild
 * its content description from it; the two earlier hooks stay empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.wearable.deskclock.firing.SingleFiringAlarmView;

/** Keeps the firing alarm view's content description on the time its clock shows. */
public final class ClockTextWatcher implements TextWatcher {
    private final SingleFiringAlarmView view;

    public ClockTextWatcher(SingleFiringAlarmView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // Runs once the edit is applied, so the view gets the complete new text.
        view.updateContentDescription(s);
    }
}
