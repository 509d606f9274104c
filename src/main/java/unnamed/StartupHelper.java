package unnamed;

import android.app.Application;

/**
 * Gives code that is handed no Context the application of this process. attach runs in every
 * process, the helper processes included.
 */
public final class StartupHelper {
    private static volatile Application application;

    private StartupHelper() {
    }

    public static void attach(Application app) {
        application = app;
    }

    public static Application application() {
        return application;
    }
}
