/*
 * Opens ringtone search for the provider in the picker's selected tab. It logs an OPEN_SEARCH
 * action under that provider's category, then starts RingtoneSearchActivity with the alarm id,
 * data type and provider as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.deskclock.ringtone.RingtonePickerActivity;
import com.android.deskclock.ringtone.RingtoneSearchActivity;

public final class RingtonePickerClickListener implements View.OnClickListener {
    private final RingtonePickerActivity activity;

    @Override
    public final void onClick(View view) {
        RingtonePickerActivity activity = this.activity;
        int selectedPosition = activity.providerTabs.c();
        RingtoneType selectedType = (RingtoneType) activity.providerTabs.a(selectedPosition).a;
        AlarmUtils.dispatch(selectedType.category, UserAction.OPEN_SEARCH, "DeskClock");
        AudioCategory type = activity.dataType;
        long alarmId = activity.alarmId;
        // The enums travel as their name() strings, so they can be read back with the matching
        // enum's valueOf.
        Intent intent = new Intent(activity, RingtoneSearchActivity.class).putExtra("com.android.deskclock.extra.alarm_id", alarmId).putExtra("com.android.deskclock.extra.data_type", type.name()).putExtra("com.android.deskclock.extra.provider", selectedType.name());
        activity.startActivity(intent);
    }

    public RingtonePickerClickListener(RingtonePickerActivity activity) {
        this.activity = activity;
    }
}
