package unnamed;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;

/**
 * The components' injection call, made before super.onCreate() (activities, services, job
 * services) or at the start of onReceive (receivers): fills the object's fields from the app's
 * component through {@link Injector}.
 */
public final class Injection {
    private Injection() {}

    public static void inject(Activity activity) {
        Injector.inject(activity);
    }

    public static void injectActivity(Activity activity) {
        Injector.inject(activity);
    }

    public static void injectService(Service service) {
        Injector.injectService(service);
    }

    public static void injectReceiver(BroadcastReceiver receiver, Context context) {
        Injector.injectReceiver(receiver, context);
    }

    public static void inject(BroadcastReceiver receiver, Context context) {
        Injector.injectReceiver(receiver, context);
    }
}
