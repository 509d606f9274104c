package unnamed;

import android.content.Context;
import javax.inject.Provider;

public final class StopwatchShortcutManagerProvider implements ktq {
    private final Provider contextProvider;

    public StopwatchShortcutManagerProvider(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final StopwatchShortcutManager get() {
        ApplicationContextProvider appContextProvider = (ApplicationContextProvider) contextProvider;
        Context context = appContextProvider.get();
        return new StopwatchShortcutManager(context);
    }
}
