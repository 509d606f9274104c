/*
 * Dagger factory that builds a new MigratingSessionFactory from six providers on each get call,
 * with no instance reused between calls. The context provider and the settings provider are not
 * read through get. The first is cast to hgn and read with a(), and the second is cast to
 * ResourceProvider and read with b(). So a provider of any other type throws ClassCastException
 * when get runs, not when the factory is constructed.
 */
package unnamed;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.CoroutineContext;

import android.content.Context;

import java.util.concurrent.Executor;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ClockDatabaseStoreProvider implements Factory {
    private final Provider contextProvider;
    private final Provider widgetStateProvider;
    private final Provider settingsProvider;
    private final Provider scopeProvider;
    private final Provider executorProvider;
    private final Provider coroutineContextProvider;

    public ClockDatabaseStoreProvider(
            Provider contextProvider,
            Provider widgetStateProvider,
            Provider settingsProvider,
            Provider scopeProvider,
            Provider executorProvider,
            Provider coroutineContextProvider) {
        this.contextProvider = contextProvider;
        this.widgetStateProvider = widgetStateProvider;
        this.settingsProvider = settingsProvider;
        this.scopeProvider = scopeProvider;
        this.executorProvider = executorProvider;
        this.coroutineContextProvider = coroutineContextProvider;
    }

    @Override
    public final MigratingSessionFactory get() {
        Context context = ((hgn) this.contextProvider).a();
        Object widgetState = this.widgetStateProvider.get();
        Object clockSettings = ((ResourceProvider) this.settingsProvider).b();
        Object stateFlow = this.scopeProvider.get();
        Object executor = this.executorProvider.get();
        Object coroutineContext = this.coroutineContextProvider.get();

        // Arguments follow the constructor's order. scopeProvider's value becomes the
        // CoroutineScope and settingsProvider's becomes the ResourceHolder, and each cast is
        // checked only at this point.
        return new MigratingSessionFactory(
                context,
                (ClockStateManager) widgetState,
                (ResourceHolder) clockSettings,
                (CoroutineScope) stateFlow,
                (Executor) executor,
                (CoroutineContext) coroutineContext);
    }
}
