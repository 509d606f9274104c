/*
 * Activity base that creates one ActivityComponentKeeper lazily under a lock. It calls the
 * keeper's d() after the superclass onCreate and its b() after the superclass onDestroy. The
 * constructor registers an ExpiredTimersInjector to run when a context becomes available.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

import android.os.Bundle;

public class HiltActivityBase extends IdleTimeoutActivity implements HasComponent {
    
    /**
     * Volatile, together with the lock, so concurrent callers of bY end up sharing a single
     * keeper.
     */
    private volatile ActivityComponentKeeper componentManager;
    private final Object lock;
    public boolean injected;

    public HiltActivityBase() {
        this.lock = new Object();
        this.injected = false;

        addOnContextAvailableListener(new ExpiredTimersInjector(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        return HiltInjectionHelper.getActivityFactory(this, 
                     defaultViewModelProviderFactory);
    }

    @Override
    public final ActivityComponentKeeper bY() {
        // Double-checked: after the first creation, callers skip the lock completely.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentKeeper(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object bZ() {
        return this.bY().bZ();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // d() is called only after the superclass onCreate has returned.
        super.onCreate(bundle);
        this.bY().d();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // b() is called after the superclass has finished destroying.
        this.bY().b();
    }
}
