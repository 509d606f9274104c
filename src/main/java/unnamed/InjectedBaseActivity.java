package unnamed;

import androidx.lifecycle.ViewModelProvider;

import android.os.Bundle;

public class InjectedBaseActivity extends IdleTimeoutActivity implements HasComponent {
    private final Object componentLock = new Object();
    private volatile ActivityComponentKeeper injectedComponentManager;
    public boolean injected = false;

    public InjectedBaseActivity() {
        // 14 is this activity's id for SwitchRunnable; HandleUrisComponent passes 13.
        addOnContextAvailableListener(new SwitchRunnable(this, 14));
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
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        bY().d();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bY().b();
    }

    // Created lazily with double-checked locking.
    @Override
    public final ActivityComponentKeeper bY() {
        // The field is volatile, so the unlocked first read sees a fully built ActivityComponentKeeper. The re-check
        // under the lock ensures only one is created.
        if (this.injectedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.injectedComponentManager == null) {
                    this.injectedComponentManager = new ActivityComponentKeeper(this);
                }
            }
        }
        return this.injectedComponentManager;
    }
}
