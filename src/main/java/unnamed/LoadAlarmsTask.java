package unnamed;
import kotlin.jvm.internal.Intrinsics;

import com.google.common.collect.ImmutableList;

import android.content.Context;

import java.util.Objects;

import java.util.Collection;
import java.util.List;
import java.util.Set;

final class LoadAlarmsTask extends BackgroundTask
{
    boolean hadNoCache;
    final Set requestedOptions;
    final AlarmEventListener listener;
    final AlarmModel model;

    public LoadAlarmsTask(final AlarmModel model, final Context context, final Set requestedOptions, final AlarmEventListener listener) {
        super(context, true);
        this.requestedOptions = requestedOptions;
        this.listener = listener;
        this.model = Objects.requireNonNull(model);
    }

    @Override
    protected final Object doInBackground() {
        // A failure while priming the ringtone title is logged and swallowed, so the store refresh
        // below still runs.
        if (this.requestedOptions.contains(LoadDirective.LOAD_RINGTONES)) {
            try {
                final AlarmModel model = this.model;
                ((RingtoneCache)model.settingsLazy.get()).loadTitle(model.defaultRingtone.get()).get();
            }
            catch (Throwable t) {
                LogHelper.logWithCause(AlarmModel.logger.atError(), "Error priming ringtone title cache", "com/android/deskclock/data/AlarmModel$2", "doInBackground", '\u0199', "AlarmModel.java", t);
            }
            this.model.alarmStore.refresh();
        }
        final AlarmModel model2 = this.model;
        // This is checked before getAlarms2 runs, so it records whether alarms were cached when
        // the load began.
        this.hadNoCache = (model2.alarms == null);
        return ImmutableList.copyOf(model2.getAlarms2());
    }

    @Override
    public final void onPostExecute(final Object o) {
        final AlarmInstanceGroup snapshot = new AlarmInstanceGroup((List)o);
        final AlarmEventListener listener = this.listener;
        Intrinsics.checkNotNullParameter(listener, "pendingListener");
        final AlarmModel model = this.model;
        final AlarmTextLayout executor = model.executor;
        executor.blackout = snapshot;
        // A listener is notified only if it was still pending. It then moves to the other set, so
        // it gets this first snapshot once.
        if (((Set)executor.instances).remove(listener)) {
            ((Collection)executor.weekdays).add(listener);
            listener.onAlarmUpdated(snapshot);
        }
        final Alarm2 firstAlarmWithInstance = snapshot.findFirstAlarmWithInstance();
        // The follow-up task runs only when this load began without cached alarms, an alarm has an
        // instance, and the wakeup alarm setting is not disabled.
        if (this.hadNoCache && firstAlarmWithInstance != null && !model.settingsStore.get().wakeupAlarmDisabled) {
            new ScheduleNextInstanceTask(this, model.context).execute();
        }
    }
}
