/*
 * Calls that the settings presenter makes on the screen: setters that show the alarm's state,
 * openers for the time and days pickers, and updateAlarm and deleteAlarm, which answer through
 * callbacks. The presenter casts the view to an Activity, so implementations must be activities.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

/** The alarm settings screen as its {@link AlarmSettingsPresenter} drives it. */
public interface AlarmSettingsView {
    Intent getSourceIntent();

    void setController(CallbackTarget controller);

    void setEnabledChecked(boolean checked);

    void setEnabledState(boolean checked);

    void setVibrateChecked(boolean checked);

    void setVibrateDescription(boolean checked);

    void setStartTime(CharSequence startTime);

    void setDaysSummary(CharSequence daysOfWeek, CharSequence daysString);

    void openTimePicker(AlarmData alarm);

    void openRepeatDays(AlarmData alarm);

    void updateAlarm(AlarmData oldAlarm, AlarmData newAlarm, AlarmUpdateCallback callback);

    void deleteAlarm(Uri uri, AlarmTaskCallback callback);

    void close();
}
