/*
 * Loads the alarm list in the background, then hands it to the model and its waiting listener.
 * When LOAD_RINGTONES is requested, it first primes the ringtone title cache and refreshes
 * persisted URIs. It then copies the alarms on the alarm thread and records whether the model had
 * no cached list. onResult wraps the list in a snapshot, stores it, notifies the listener if it
 * was pending, and may start a ScheduleNextInstanceTask. hadNoCache is written by
 * computeInBackground and read by onResult, so that order of calls is required.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import com.google.common.collect.ImmutableList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.guava.ListenableFutureKt;

import android.content.Context;

import java.util.Objects;

import java.util.Collection;
import java.util.List;
import java.util.Set;

final class LoadAlarmsTask extends BackgroundTask
{
    /**
     * Stays false until computeInBackground sets it.
     */
    boolean hadNoCache;
    final Set requestedOptions;
    final AlarmEventListener listener;
    final AlarmModel model;

    public LoadAlarmsTask(final AlarmModel model, final Context context, final Set requestedOptions, final AlarmEventListener listener) {
        super(context);
        this.requestedOptions = requestedOptions;
        this.listener = listener;
        this.model = Objects.requireNonNull(model);
    }

    @Override
    protected final Object computeInBackground() {
        if (this.requestedOptions.contains(LoadDirective.LOAD_RINGTONES)) {
            try {
                final AlarmModel model = this.model;
                // Case 9 of RingtoneCacheLambda primes the cache with the default ringtone's title.
                final RingtoneCache cache = (RingtoneCache)model.settingsLazy.get();
                // get() blocks this background thread until the cache coroutine completes.
                ListenableFutureKt.future(cache.backgroundScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RingtoneCacheLambda(cache, model.defaultRingtone.getDefaultUri(), (Continuation)null, 9, (byte[])null)).get();
            }
            catch (Throwable t) {
                // A priming failure is only logged, so the URI refresh below still runs.
                LogHelper.logWithCause(AlarmModel.logger.atError(), "Error priming ringtone title cache", "com/android/deskclock/data/AlarmModel$2", "doInBackground", '\u0199', "AlarmModel.java", t);
            }
            this.model.alarmStore.refreshPersistedUris();
        }
        final AlarmModel model2 = this.model;
        // The store is read on the alarm thread, as the rest of its work is (DataModel.runSynchronously).
        return DataModel.runSynchronously(() -> {
            this.hadNoCache = (model2.alarms == null);
            // The immutable copy keeps later changes to the model's list out of the result passed
            // to onResult.
            return ImmutableList.copyOf(model2.getAlarms2());
        });
    }

    @Override
    protected final void onResult(final Object o) {
        final AlarmInstanceGroup snapshot = new AlarmInstanceGroup((List)o);
        final AlarmEventListener listener = this.listener;
        // Throws when no listener was given.
        Intrinsics.checkNotNullParameter(listener, "pendingListener");
        final AlarmModel model = this.model;
        final AlarmTextLayout executor = model.executor;
        executor.blackout = snapshot;
        // A listener is notified only if it was still in the pending set. Because it is moved into
        // the other collection at the same time, a later result will not notify it again.
        if (((Set)executor.instances).remove(listener)) {
            ((Collection)executor.weekdays).add(listener);
            listener.onAlarmUpdated(snapshot);
        }
        // Returns null when no alarm has an instance, which skips the follow-up task.
        final Alarm2 firstAlarmWithInstance = snapshot.findFirstAlarmWithInstance();
        // The follow-up task runs only when this load began without cached alarms, an alarm has an
        // instance, and bedtime is off, so no bedtime wakeup keeps a wakeup alarm in use.
        if (this.hadNoCache && firstAlarmWithInstance != null && !((BedtimeModelImpl)model.settingsStore.get()).getSettings().bedtimeEnabled) {
            new ScheduleNextInstanceTask(this, model.context).execute();
        }
    }
}
