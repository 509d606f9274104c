/*
 * Activity base that owns a lazily built component manager and exposes its generated component. It
 * calls the manager from onCreate and onDestroy. A listener registered in the constructor runs
 * injection once a context is available, and the default ViewModel factory is passed through the
 * injection helper.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

import android.os.Bundle;

public class HiltBaseActivity2 extends ComponentActivityBase implements GeneratedComponentManagerHolder {

    private volatile ActivityComponentManager componentManager;
    private final Object lock;
    public boolean injected;

    public HiltBaseActivity2() {
        this.lock = new Object();
        this.injected = false;
        // Registering in the constructor puts the listener in place before any context-available
        // callback can fire.
        this.addOnContextAvailableListener(new CitySelectionInjector(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        return HiltInjectionHelper.getActivityFactory(this, factory);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.componentManager().d();
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        this.componentManager().b();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the second check under the lock stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }
}
