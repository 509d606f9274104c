package unnamed;

import androidx.lifecycle.ViewModelProvider;

import android.os.Bundle;

public class HandleUrisComponent extends IdleTimeoutActivity implements HasComponent {
    private final Object componentLock = new Object();
    private volatile ActivityComponentKeeper componentManager;
    public boolean injected = false;

    public HandleUrisComponent() {
        // 13 is this activity's id for SwitchRunnable; InjectedBaseActivity passes 14.
        addOnContextAvailableListener(new SwitchRunnable(this, 13));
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
        // The component manager is started only after the superclass onCreate has finished.
        super.onCreate(bundle);
        bY().d();
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        bY().b();
    }

    // Created lazily with double-checked locking.
    @Override
    public final ActivityComponentKeeper bY() {
        // The field is volatile, so the unlocked first read sees a fully built ActivityComponentKeeper. The second
        // check under the lock keeps two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentKeeper(this);
                }
            }
        }
        return this.componentManager;
    }
}
