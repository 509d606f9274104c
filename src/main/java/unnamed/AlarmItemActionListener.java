/*
 * Handles actions on alarm rows in AlarmsFragment, choosing by the id it is passed. It removes the
 * alarm, opens the label dialog, opens the time picker, launches the routine settings activity, or
 * clears the alarm's routine. Every branch logs an AnalyticsEvent first, and any other id is
 * ignored.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

final class AlarmItemActionListener implements ItemClickListener {

    final AlarmsFragment owner;

    public AlarmItemActionListener(AlarmsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(BaseViewHolder<?> holder, int id) {
        // The click is dropped unless owner.w() and owner.isCurrent() are both true.
        if(this.owner.w() && this.owner.isCurrent()) {
            SessionWrapper session = ((AlarmItemViewHolder)holder).item;
            Alarm alarm = session.alarm;
            if(id == 2131362039) {
                // The row leaves the adapter at once, before AlarmRemoveTask runs in the
                // background.
                this.owner.adapter.removeItem(session);
                AlarmUtils.logAlarmEvent(AnalyticsEvent.DELETE_ALARM, "DeskClock");
               cb activity = this.owner.a();
                new AlarmRemoveTask(activity, alarm, activity).execute();
                return;
            }

            if(id == 2131362067) {
                AlarmUtils.logAlarmEvent(AnalyticsEvent.EDIT_LABEL, "DeskClock");
                Bundle args = new Bundle();
                args.putLong("arg_alarm_id", alarm.id);
                args.putString("arg_label", alarm.label);
               LabelDialogFragment dialog = new LabelDialogFragment();
                dialog.f(args);
                LabelDialogFragment.show(this.owner.x, dialog);
                return;
            }

            if(id == 2131362051) {
                AlarmUtils.logAlarmEvent(AnalyticsEvent.EDIT_TIME, "DeskClock");
                // An alarm with wakeup set gets a warning instead of the time picker.
                if(alarm.wakeup) {
                    AlarmTimePicker.showWakeupWarning(this.owner.a());
                }
                else {
                    AlarmTimePicker.show(this.owner, alarm);
                }

                return;
            }

            if(id == 2131362540 || id == 2131362541) {
                // Stored so that AlarmsFragment.a can apply the chosen playlist when request code
                // 1 returns.
                this.owner.pendingAlarm = alarm;
                String context = "DeskClock";
                // The same settings intent serves both ids; they differ only in the context string
                // that is logged.
                if(id == 2131362541) {
                    context = "Routines Promo";
                }

                AlarmUtils.logAlarmEvent(AnalyticsEvent.OPEN_ROUTINE, context);
                Intent intent = ClockFacade.INSTANCE.createSettingsIntent(alarm);
                this.owner.startActivityForResult(intent, 1);
                return;
            }

            if(id == 2131362542) {
                AlarmUtils.logAlarmEvent(AnalyticsEvent.REMOVE_ROUTINE, "DeskClock");
                // Uses the same helper as the activity result, but with both playlist values null.
                SoundSettingsHelper.apply(this.owner.a(), alarm, null, null);
                return;
            }
        }

    }

}
