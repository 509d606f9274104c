/*
 * Click handler that opens the ringtone search screen for the picker tab that is currently
 * selected. It reads that tab's tag as the provider and logs an open-search event under the
 * provider's category. It then starts the search activity with the picker's data type, alarm id
 * and provider name as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.deskclock.ringtone.RingtonePickerActivity;
import com.android.deskclock.ringtone.RingtoneSearchActivity;

public final class AddCustomRingtoneClickListener implements View.OnClickListener {
    public final RingtonePickerActivity activity;

    public AddCustomRingtoneClickListener(RingtonePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final RingtonePickerActivity activity = this.activity;
        final int i = activity.tabs.getSelectedIndex();
        // The cast assumes each tab's tag holds a RingtoneType; only its name travels in the
        // intent.
        final RingtoneType provider = (RingtoneType) activity.tabs.getTab(i).tag;
        Analytics.logEvent(provider.eventCategory, UserAction.OPEN_SEARCH, "DeskClock");
        activity.startActivity(new Intent(activity, RingtoneSearchActivity.class)
                .putExtra("com.android.deskclock.extra.data_type", activity.dataType.name())

                .putExtra("com.android.deskclock.extra.alarm_id", activity.alarmId)

                .putExtra("com.android.deskclock.extra.provider", provider.name()));
    }
}
