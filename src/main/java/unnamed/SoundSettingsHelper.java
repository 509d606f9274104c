/*
 * Edits the wake-up alarm's sound settings from the bedtime onboarding: whether it vibrates, and
 * the routine (workflow) it starts when dismissed. Each edit saves a copy of the alarm with the one
 * setting changed, through ClockFacade on a background thread.
 */
package unnamed;

import android.content.Context;

public final class SoundSettingsHelper {
    private SoundSettingsHelper() {
    }

    public static void setVibrate(Context context, Alarm alarm, boolean vibrate) {
        save(context, new Alarm(alarm.id, alarm.externalUuid, alarm.enabled, alarm.hour, alarm.minute,
                alarm.daysOfWeek, vibrate, alarm.getRingtone(), alarm.label, alarm.workflowName,
                alarm.workflowData, alarm.wakeup, alarm.deleteAfterUse, alarm.instances));
    }

    /** A null name and data remove the alarm's workflow. */
    public static void setWorkflow(Context context, Alarm alarm, String name, String data) {
        save(context, new Alarm(alarm.id, alarm.externalUuid, alarm.enabled, alarm.hour, alarm.minute,
                alarm.daysOfWeek, alarm.vibrate, alarm.getRingtone(), alarm.label, name, data,
                alarm.wakeup, alarm.deleteAfterUse, alarm.instances));
    }

    private static void save(Context context, Alarm edited) {
        new SaveTask(context, edited).execute();
    }

    /** Writes the edited alarm off the main thread; the alarm listeners then rebind the screen. */
    private static final class SaveTask extends BackgroundTask<Alarm> {
        private final Alarm alarm;

        SaveTask(Context context, Alarm alarm) {
            super(context);
            this.alarm = alarm;
        }

        @Override
        protected Alarm computeInBackground() {
            return ClockFacade.INSTANCE.saveWorkflow(alarm);
        }
    }
}
