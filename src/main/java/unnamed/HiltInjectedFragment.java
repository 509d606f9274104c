/*
 * Fragment base that lazily creates a FragmentComponentKeeper, wraps its context in a
 * FragmentInflaterContext, and on attach injects viewUtils exactly once. injectIfNeeded casts this
 * to AlarmFragment, so a subclass of any other type throws ClassCastException on first attach.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import com.google.common.base.Preconditions;

public class HiltInjectedFragment extends au implements HasComponent {
    private ContextWrapper contextWrapper;
    /**
     * Volatile so the double-checked locking in bY never hands another thread a half-built keeper.
     */
    private volatile FragmentComponentKeeper componentManager;
    private boolean hasContext = false;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new FragmentInflaterContext(super.bx(), this);
            // Stores the helper's flag, which bx later uses to decide whether to return a context
            // when the superclass has none.
            this.hasContext = HiltInjectionHelper.isFragmentGetContextFixDisabled(super.bx());
        }
    }

    @Override
    public final azk O() {
        return HiltInjectionHelper.getFragmentFactory(this, super.O());
    }

    @Override
    public final Object bZ() {
        return bY().bZ();
    }

    @Override
    public final FragmentComponentKeeper bY() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentKeeper(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final LayoutInflater bq(Bundle bundle) {
        LayoutInflater inflater = super.bq(bundle);
        return inflater.cloneInContext(new FragmentInflaterContext(inflater, this));
    }

    @Override
    public final void aa(Activity activity) {
        super.aa(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Throws IllegalStateException if the fragment is attached again to a different activity
        // than its existing wrapper belongs to.
        Preconditions.checkState(contextWrapper == null || FragmentComponentKeeper.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        bY().b();
        injectIfNeeded();
    }

    @Override
    public final void br(Context context) {
        super.br(context);
        initContextWrapper();
        bY().b();
        injectIfNeeded();
    }

    protected final void injectIfNeeded() {
        // Both attach paths call this; the flag keeps injection to a single run.
        if (!this.injected) {
            this.injected = true;
            ((AlarmFragment) this).viewUtils = ((ApplicationComponent) bZ()).parentComponent.viewUtils();
        }
    }

    @Override
    public final Context bx() {
        // Returns null while the superclass has no context, unless the stored flag allows creating
        // the wrapper anyway.
        if (super.bx() == null && !this.hasContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }
}
