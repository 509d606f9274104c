/*
 * Dagger factory that builds a new StopwatchShortcutManager from the application context on each
 * get().
 */
package unnamed;

import android.content.Context;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class StopwatchShortcutManagerProvider implements Factory {
    private final Provider contextProvider;

    public StopwatchShortcutManagerProvider(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final StopwatchShortcutManager get() {
        // The provider is cast to ApplicationContextProvider. Any other Provider type fails here
        // with ClassCastException.
        ApplicationContextProvider appContextProvider = (ApplicationContextProvider) contextProvider;
        Context context = appContextProvider.get();
        return new StopwatchShortcutManager(context);
    }
}
