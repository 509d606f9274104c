package unnamed;

import androidx.lifecycle.ViewModelProvider;

import android.os.Bundle;

/**
 * Injection base of the alarm selection screen (AlarmSelectionActivity): its fields are injected (AlarmSelectionInjector) once a context is
 * available, and its activity component lives from onCreate to onDestroy.
 */
public class AlarmSelectionComponent extends ComponentActivityBase implements HasComponent {
    private final Object componentLock = new Object();
    private volatile ActivityComponentKeeper componentManager;
    public boolean injected = false;

    public AlarmSelectionComponent() {
        // 3 was this activity's id in SwitchRunnable; its injection is AlarmSelectionInjector.
        addOnContextAvailableListener(new AlarmSelectionInjector(this));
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
