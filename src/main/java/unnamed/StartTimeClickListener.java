/*
 * Opens the start-time picker for the given host activity whenever the view it is attached to is
 * clicked.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

final class StartTimeClickListener implements View.OnClickListener {
    private final FragmentActivity activity;

    public StartTimeClickListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BedtimeDialogs.showBedtimeDialog(activity);
    }
}
