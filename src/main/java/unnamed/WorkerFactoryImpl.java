/*
 * Creates a worker for the given context and parameters, choosing the type by the constructor's
 * workerType: 0 yields a NoOpHackWorker, and any other value, such as 1 or -3, yields a
 * WidgetUpdateWorker.
 */
package unnamed;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.android.deskclock.appwidgets.utils.WidgetUpdateWorker;
import com.android.deskclock.indexing.job.NoOpHackWorker;

public final class WorkerFactoryImpl implements axf {
    private final int workerType;

    public WorkerFactoryImpl(int workerType) {
        this.workerType = workerType;
    }

    @Override
    public final bnz a(Context context, WorkerParameters parameters) {
        if (this.workerType != 0) {
            return new WidgetUpdateWorker(context, parameters);
        }
        return new NoOpHackWorker(context, parameters);
    }
}
