/*
 * Layout callbacks for the ringtone picker: an action click and a refresh both just make the
 * activity recompute its layout, and neither uses the view it is given.
 */
package unnamed;

import android.view.View;

import com.android.deskclock.ringtone.RingtonePickerActivity;

public final class RingtonePickerCallbacks implements LayoutCallbacks {
    final RingtonePickerActivity activity;

    public RingtonePickerCallbacks(RingtonePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActionClick(View view) {
        activity.updateLayout();
    }

    @Override
    public final void onRefresh() {
        activity.updateLayout();
    }
}
