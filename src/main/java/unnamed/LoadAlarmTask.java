package unnamed;

import android.os.Bundle;

/**
 * Loads the alarm that the detail sheet edits, on the alarm thread; back on the main thread the
 * sheet keeps it (and its time, to tell a moved alarm at save), applies any saved unsaved edits
 * and binds its views. A sheet already gone, or an alarm deleted meanwhile, ends the load.
 */
public final class LoadAlarmTask implements Runnable {
    public final AlarmDetailDialogFragment fragment;
    private final long alarmId;
    private final Bundle savedInstanceState;
    /** The sheet's load kind (1); the sheet starts only this one. */
    private final int kind;

    public LoadAlarmTask(AlarmDetailDialogFragment fragment, long alarmId, Bundle savedInstanceState, int kind) {
        this.fragment = fragment;
        this.alarmId = alarmId;
        this.savedInstanceState = savedInstanceState;
        this.kind = kind;
    }

    @Override
    public final void run() {
        final Alarm2 alarm = DataModel.INSTANCE.getAlarmById(alarmId);
        fragment.mainHandler.post(() -> {
            if (!fragment.isAdded()) {
                return;
            }
            if (alarm == null) {
                AlarmDetailDialogFragment.LOG.atWarning()
                        .withInjectedLogSite("com/android/deskclock/alarms/gastown/ui/AlarmDetailDialogFragment", "onCreate", 0,
                                "AlarmDetailDialogFragment.java")
                        .log("Alarm %d no longer exists.", alarmId);
                fragment.dismiss();
                return;
            }
            fragment.cachedAlarm = alarm;
            fragment.originalTime = alarm.getLocalTime();
            fragment.restoreState(savedInstanceState);
            fragment.bindAll(fragment.getView(), savedInstanceState);
        });
    }
}
