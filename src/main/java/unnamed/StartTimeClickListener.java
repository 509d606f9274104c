/*
 * Opens the start-time picker for the given host activity whenever the view it is attached to is
 * clicked.
 */
package unnamed;

import android.view.View;

final class StartTimeClickListener implements View.OnClickListener {
    private final HostActivity activity;

    public StartTimeClickListener(HostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TimePickers.showStartTimePicker(activity);
    }
}
