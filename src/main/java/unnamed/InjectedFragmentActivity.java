/*
 * Activity base with the same lazy single-keeper scheme as InjectedActivity. It differs only in
 * passing 16 to the SwitchRunnable registered for when a context becomes available.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

import android.os.Bundle;

/**
 * Same pattern as InjectedActivity: one ActivityComponentKeeper created on the first bY() call.
 */
public class InjectedFragmentActivity extends IdleTimeoutActivity implements HasComponent {
    private volatile ActivityComponentKeeper componentManager;
    private final Object componentLock;
    public boolean injected;

    public InjectedFragmentActivity() {
        this.componentLock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new SwitchRunnable(this, 16));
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
        // The volatile field lets later calls skip the lock, and the repeated check inside
        // componentLock stops two first callers from each creating a keeper.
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
        // Runs after super.onCreate; onDestroy likewise calls b() on the same keeper after
        // super.onDestroy.
        bY().d();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bY().b();
    }
}
