package unnamed;

import android.app.Application;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Where code outside the injected graph finds the application component: install stores the
 * application, whose generatedComponent() builds the component on first use.
 */
public final class AppComponentRef {
    public static final AtomicReference<BaseApplication> componentRef = new AtomicReference<>();

    private AppComponentRef() {
    }

    public static void install(Application application) {
        componentRef.set((BaseApplication) application);
    }

    /** The installed application's component; fails if install has not run in this process. */
    public static AppGraph component() {
        BaseApplication application = componentRef.get();
        if (application == null) {
            throw new IllegalStateException("The application component is not installed");
        }
        return application.generatedComponent();
    }
}
