/*
 * An activity base that owns a lazily created ActivityComponentKeeper and registers an
 * ActivityInjector as a context-available listener in its constructor. It calls the keeper's d()
 * after onCreate and the keeper's b() after onDestroy. bZ reads through the keeper, and the
 * default view-model factory is wrapped by HiltInjectionHelper.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

import android.os.Bundle;

public class TimerBaseActivity extends IdleTimeoutActivity implements HasComponent {
    private volatile ActivityComponentKeeper componentHolder;
    private final Object componentLock;
    /**
     * Starts false, and nothing in this class reads or changes it.
     */
    public boolean injected;

    public TimerBaseActivity() {
        super();

        this.componentLock = new Object();
        this.injected = false;

        // Registered in the constructor, so the listener is in place before the context becomes
        // available during super.onCreate.
        addOnContextAvailableListener(new ActivityInjector(this, 9));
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Runs after super.onCreate returns, so the context-available listener has already fired.
        bY().d();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Called after super.onDestroy, so it is the last step of teardown here.
        bY().b();
    }

    @Override
    public final ActivityComponentKeeper bY() {
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new ActivityComponentKeeper(this);
                }
            }
        }

        return this.componentHolder;
    }
}
