/*
 * Opens the end-time picker for the given host activity whenever the view it is attached to is
 * clicked.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

final class EndTimeClickListener implements View.OnClickListener {
    private final FragmentActivity activity;

    public EndTimeClickListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BedtimeDialogs.showWakeupDialog(activity);
    }
}
