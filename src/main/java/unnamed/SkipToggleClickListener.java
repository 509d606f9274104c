package unnamed;

import android.view.View;

import java.util.Optional;

/**
 * The detail sheet's skip row (and, for a skipped alarm, its schedule row): skips the stored
 * alarm's next occurrence (its next active instance becomes PREDISMISSED), or, when it is skipped,
 * schedules that instance again. The change is stored at once, in the background, since it is a
 * state of the next occurrence rather than a field the save button stores; the sheet then takes
 * the alarm's new instances into its edited copy and binds the schedule again.
 */
public final class SkipToggleClickListener implements View.OnClickListener {
    public final AlarmDetailDialogFragment fragment;
    /** The skip state when the row was bound. */
    private final boolean skipped;

    public SkipToggleClickListener(AlarmDetailDialogFragment fragment, boolean skipped) {
        this.fragment = fragment;
        this.skipped = skipped;
    }

    @Override
    public final void onClick(View view) {
        Alarm2 cached = fragment.cachedAlarm;
        if (cached == null || cached.alarmId == -1L) {
            return;
        }
        new Task(fragment, cached.alarmId, skipped).execute();
    }

    private static final class Task extends BackgroundTask {
        final AlarmDetailDialogFragment fragment;
        final long alarmId;
        final boolean skipped;

        Task(AlarmDetailDialogFragment fragment, long alarmId, boolean skipped) {
            super(fragment.requireContext(), true);
            this.fragment = fragment;
            this.alarmId = alarmId;
            this.skipped = skipped;
        }

        @Override
        protected final Object doInBackground() {
            DataModel dataModel = DataModel.INSTANCE;
            Alarm2 alarm = dataModel.getAlarmById(alarmId);
            if (alarm == null) {
                return null;
            }
            // Skipped: the PREDISMISSED instance (filter 9); else the next active one (filter 6).
            Optional found = alarm.instances.stream()
                    .filter(new AlarmInstanceFilter(skipped ? 9 : 6)).findFirst();
            if (!found.isPresent()) {
                return alarm;
            }
            AlarmState3 state = skipped ? AlarmState3.SCHEDULED : AlarmState3.PREDISMISSED;
            return dataModel.handleAlarmAction(alarm, (AlarmInstance2) found.get(), state);
        }

        @Override
        public final void onPostExecute(Object res) {
            Alarm2 stored = (Alarm2) res;
            Alarm2 c = fragment.cachedAlarm;
            if (stored == null || c == null || !fragment.isAdded()) {
                return;
            }
            // The sheet's unsaved edits stay; only the occurrences come from the store.
            fragment.cachedAlarm = new Alarm2(c.alarmId, c.externalUuid, c.enabled, c.hour, c.minute,
                    c.daysOfWeek, c.blackout, c.vibrate, c.getRingtoneUri(), c.label,
                    c.workflowTitle, c.workflow, c.wakeup, c.deleteAfterUse, c.weatherBrief,
                    c.createdTime, c.lastUpdatedTime, c.createdByDevice, c.createdByNode,
                    c.lastUpdatedByNode, stored.instances);
            fragment.bindSchedule();
        }
    }
}
