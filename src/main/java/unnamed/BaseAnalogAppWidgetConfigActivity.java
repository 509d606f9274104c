package unnamed;

import androidx.lifecycle.ViewModelProvider;

import android.os.Bundle;

/**
 * Injection base of the analog clock widget's configuration screen (AnalogAppWidgetConfigActivity): its fields are injected (SwitchRunnable id 4) once a context is
 * available, and its activity component lives from onCreate to onDestroy.
 */
public class BaseAnalogAppWidgetConfigActivity extends ComponentActivityBase implements HasComponent {
    private final Object componentLock = new Object();
    private volatile ActivityComponentKeeper componentManager;
    public boolean injected = false;

    public BaseAnalogAppWidgetConfigActivity() {
        // 4 is this activity's id for SwitchRunnable.
        addOnContextAvailableListener(new SwitchRunnable(this, 4));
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
