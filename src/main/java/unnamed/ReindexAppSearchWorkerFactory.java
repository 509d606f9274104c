/*
 * Builds a ReindexAppSearchWorker for each androidx.work creation request. Each call to a fetches
 * the app index, coroutine context and the alarm, timer and stopwatch holders from the injected
 * WorkerDependencies providers. It passes them, with the given context and parameters, to the
 * worker constructor.
 */
package unnamed;
import kotlin.coroutines.CoroutineContext;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.android.deskclock.indexing.job.ReindexAppSearchWorker;
import javax.inject.Provider;

public final class ReindexAppSearchWorkerFactory implements axf {
    private final WorkerDependencies dependencies;

    public ReindexAppSearchWorkerFactory(final WorkerDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final bnz a(final Context context, final WorkerParameters workerParameters) {
        final WorkerDependencies dependencies = this.dependencies;
        // The providers are queried on every call, so whether workers share these objects depends
        // on the providers themselves. The timer holder is taken through b() rather than get().
        final jji appIndex = ((IndexingStateProvider) dependencies.appIndexProvider).get();
        final CoroutineContext coroutineContext = (CoroutineContext) ((Provider) dependencies.coroutineContextProvider).get();
        final IndexingSettingsAndStateHolder alarmHolder = ((IndexingSettingsAndStateHolderFactory) dependencies.alarmHolderProvider).get();
        final IndexingSettingsHolder timerHolder = ((SettingsRepositoryQuery) dependencies.timerHolderProvider).b();
        final MediaSessionObserverRegistry stopwatchHolder = ((MediaSessionObserverRegistryFactory) dependencies.stopwatchHolderProvider).get();
        return new ReindexAppSearchWorker(context, workerParameters, appIndex, coroutineContext, alarmHolder, timerHolder, stopwatchHolder);
    }
}
