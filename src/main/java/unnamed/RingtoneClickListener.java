/*
 * Both callbacks, with or without a view, only ask the picker activity to update its toolbar; the
 * view argument is ignored.
 */
package unnamed;

import android.view.View;

import com.android.deskclock.ringtone.RingtonePickerActivity;

public final class RingtoneClickListener implements yl {
    final RingtonePickerActivity activity;

    public RingtoneClickListener(RingtonePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        activity.updateToolbar();
    }

    @Override
    public final void a(View view) {
        activity.updateToolbar();
    }
}
