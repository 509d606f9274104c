package unnamed;

import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.android.deskclock.R;
import com.android.deskclock.ringtone.RingtonePickerActivity;

/**
 * The settings screen's preferences (SettingsActivity puts it in its container under the
 * prefs_fragment tag). The values live in the app's device-protected default preferences, where
 * the settings models read them; picking a week start here marks it as the user's own choice, so
 * locale changes leave it alone. The timer sound row opens the sound picker for timers and shows
 * the sound's title.
 */
public final class RingtonePrefsFragment extends HiltBaseFragment implements Preference.OnPreferenceChangeListener {

    public ClearcutEventTrackerImpl eventTracker;
    public DefaultRingtone defaultRingtone;
    public ClockSettingsRepository settingsRepository;
    public Object ringtoneTitleCache;
    public Object pickerIntentFactory;
    public Object dismissDialogHelper;

    /** The alarm dismiss-gesture row, its view model and the gesture it shows. */
    public Preference preference;
    public AlarmGestureViewModel gestureViewModel;
    public AlarmTouchType currentGesture;
    public AlarmTouchType touchType;

    /** The running feature check, dropped once its result is applied. */
    public PreferenceUpdateTask availabilityTask;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        getPreferenceManager().setStorageDeviceProtected();
        addPreferencesFromResource(R.xml.settings);
        ListPreference weekStart = findPreference("week_start");
        if (weekStart != null) {
            if (weekStart.getValue() == null) {
                // Until the user picks one, the row shows the start the settings compute from the
                // locale.
                settingsRepository.refresh();
                weekStart.setValue(getPreferenceManager().getSharedPreferences().getString("week_start", null));
            }
            weekStart.setOnPreferenceChangeListener(this);
        }
        Preference timerSound = findPreference("timer_ringtone");
        if (timerSound != null) {
            timerSound.setOnPreferenceClickListener(row -> {
                startActivity(RingtonePickerActivity.createTimerIntent(requireContext(), defaultRingtone));
                return true;
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The sound may have just been chosen in the picker.
        Preference timerSound = findPreference("timer_ringtone");
        if (timerSound != null) {
            timerSound.setSummary(DataModel.INSTANCE.getAlarmRingtoneTitle());
        }
    }

    @Override
    public boolean onPreferenceChange(Preference changed, Object newValue) {
        if ("week_start".equals(changed.getKey())) {
            settingsRepository.saveWeekStartChanged(true);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PreferenceUpdateTask task = this.availabilityTask;
        if (task != null) {
            task.cancel(true);
            this.availabilityTask = null;
        }
    }
}
