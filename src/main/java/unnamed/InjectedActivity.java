/*
 * Activity base that owns one lazily built ActivityComponentKeeper, serves its component through
 * bZ(), and routes the default ViewModel factory through HiltInjectionHelper.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

import android.os.Bundle;

/**
 * Holds one lazily created ActivityComponentKeeper per activity; bY() is called in onCreate and onDestroy.
 */
public class InjectedActivity extends IdleTimeoutActivity implements HasComponent {
    private final Object componentLock;
    private volatile ActivityComponentKeeper componentManager;
    public boolean injected;

    public InjectedActivity() {
        this.componentLock = new Object();
        this.injected = false;
        // Registered in the constructor so it is in place before the activity receives its
        // context.
        addOnContextAvailableListener(new SwitchRunnable(this, 15));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltInjectionHelper.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object bZ() {
        return bY().bZ();
    }

    @Override
    public final ActivityComponentKeeper bY() {
        // Double-checked creation: the volatile read skips the lock once the keeper is set, and
        // the second check under componentLock means racing first callers build only one keeper.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentKeeper(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        bY().d();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bY().b();
    }
}
