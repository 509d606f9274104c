package unnamed;

import android.app.IntentService;

/** An IntentService whose fields the app's component fills when it is created. */
public abstract class InjectedIntentService extends IntentService {
    protected InjectedIntentService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        Injector.injectService(this);
        super.onCreate();
    }
}
