/*
 * Dagger factory that builds a new BaselineSessionFactory from four providers on each get call.
 * The context provider is read through hgn's a() and the scope provider through ResourceProvider's
 * b(), so providers of other types throw ClassCastException when get runs.
 */
package unnamed;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ClockWidgetRepositoryProvider implements Factory {
    private final Provider contextProvider;
    private final Provider settingsProvider;
    private final Provider scopeProvider;
    private final Provider stateProvider;

    public ClockWidgetRepositoryProvider(
            Provider contextProvider,
            Provider settingsProvider,
            Provider scopeProvider,
            Provider stateProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.scopeProvider = scopeProvider;
        this.stateProvider = stateProvider;
    }

    @Override
    public final BaselineSessionFactory get() {
        Context context = ((hgn) this.contextProvider).a();
        Object clockSettings = this.settingsProvider.get();
        Object scope = ((ResourceProvider) this.scopeProvider).b();
        Object stateFlow = this.stateProvider.get();

        // scopeProvider's value is passed as the ResourceHolder and stateProvider's as the
        // CoroutineScope, in the constructor's order.
        return new BaselineSessionFactory(
                context, (DefaultTypeProvider) clockSettings, (ResourceHolder) scope, (CoroutineScope) stateFlow);
    }
}
