package unnamed;

import android.content.Context;

public final class StopwatchShortcutManagerProvider implements ktq {
    private final ktv contextProvider;

    public StopwatchShortcutManagerProvider(ktv contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final StopwatchShortcutManager b() {
        ApplicationContextProvider appContextProvider = (ApplicationContextProvider) contextProvider;
        Context context = appContextProvider.get();
        return new StopwatchShortcutManager(context);
    }
}
