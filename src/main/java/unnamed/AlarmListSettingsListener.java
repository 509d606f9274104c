package unnamed;

import android.net.Uri;

/**
 * Rebinds the alarm tab's cards when a setting that they show changes: the week start (order of
 * the repeat days), the default alarm ringtone (the vibrate line shows only for it) and the watch
 * sync settings (the watch indicator).
 */
final class AlarmListSettingsListener implements ClockEventListener {
    private final GastownAlarmFragment fragment;

    AlarmListSettingsListener(GastownAlarmFragment fragment) {
        this.fragment = fragment;
    }

    private void rebind() {
        AlarmAdapter adapter = fragment.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onWeekStartChanged(AlarmOrder weekStart) {
        rebind();
    }

    @Override
    public void onDefaultAlarmRingtoneChanged(Uri ringtoneUri) {
        rebind();
    }

    @Override
    public void onAlarmSyncEnabledChanged() {
        rebind();
    }

    @Override
    public void onAlarmsPairedOnChanged() {
        rebind();
    }
}
