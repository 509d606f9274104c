package unnamed;

import com.google.android.wearable.deskclock.common.Initializer;

/**
 * What the boot job starts after it read the settings again: the screens are turned on or off as
 * the settings say.
 */
public final class StartupHandler {
    private final Initializer initializer;

    public StartupHandler(Initializer initializer) {
        this.initializer = initializer;
    }

    public void start() {
        initializer.initialize();
    }
}
