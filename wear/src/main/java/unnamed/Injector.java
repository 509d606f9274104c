package unnamed;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;

/**
 * Injects the fields of one object (an activity, service or receiver) from the watch app's
 * component. The static helpers find the component through the Application, which implements
 * {@link HasInjector} (DeskClockMicroApp), as the components call them before super.onCreate().
 */
public interface Injector {
    void injectMembers(Object instance);

    static void inject(Activity activity) {
        of(activity.getApplication()).injectMembers(activity);
    }

    static void injectService(Service service) {
        of(service.getApplication()).injectMembers(service);
    }

    static void injectReceiver(BroadcastReceiver receiver, Context context) {
        of(context.getApplicationContext()).injectMembers(receiver);
    }

    static Injector of(Object application) {
        if (!(application instanceof HasInjector)) {
            throw new RuntimeException(application.getClass().getCanonicalName() + " does not implement " + HasInjector.class.getCanonicalName());
        }
        Injector injector = ((HasInjector) application).injector();
        if (injector == null) {
            throw new NullPointerException(application.getClass() + ".injector() returned null");
        }
        return injector;
    }
}
