/*
 * Stores a URI on an alarm through an AlarmStoreOp in the background. When the alarm still exists,
 * the result callback sets the same URI as the default ringtone. Unlike the other tasks, it uses
 * the one-argument super constructor and overrides computeInBackground and onResult.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.util.Objects;

public final class UriSyncTask extends BackgroundTask {
    final long id;
    final Uri uri;
    final TaskDeps deps;

    public UriSyncTask(TaskDeps deps, Context context, long _id, Uri _uri) {
        super(context);
        this.id = _id;
        this.uri = _uri;
        this.deps = deps;
        Objects.requireNonNull(deps);
    }

    @Override
    protected final Object computeInBackground() {
        DataModel dataModel = DataModel.INSTANCE;
        Alarm2 oldAlarm = dataModel.getAlarmById(this.id);
        if (oldAlarm == null) {
            return null;
        }
        Uri uri = this.uri;

        Alarm2 newAlarm = (Alarm2) DataModel.runSynchronously(new AlarmStoreOp(dataModel, oldAlarm, uri, 0));
        // A reference test: metrics are logged only when the op returns a different object from
        // the one read.
        if (oldAlarm != newAlarm) {
            SoundEventLogger metrics = (SoundEventLogger)this.deps.metricsLogger;
            final int ringtoneSyncEnabled = 3;
            metrics.logEvent(5, ringtoneSyncEnabled, this.uri, 0);
        }
        return newAlarm;
    }

    @Override
    protected final void onResult(Object res) {
        Alarm2 newAlarm = (Alarm2) res;
        // A deleted alarm leaves the default ringtone untouched, while an alarm the op left
        // unchanged still sets it.
        if (newAlarm == null) {
            return;
        }
        DefaultRingtone defaultRingtone =
            (DefaultRingtone)this.deps.defaultRingtone;
        Uri uri = this.uri;
        defaultRingtone.setUri(uri);
    }
}
