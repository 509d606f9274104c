package unnamed;

import android.app.IntentService;

/**
 * The watch's IntentService base: the worker thread gets the given name, and the component is
 * injected when it is created, before any intent is handled.
 */
public abstract class NamedIntentService extends IntentService {
    protected NamedIntentService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        Injector.injectService(this);
        super.onCreate();
    }
}
