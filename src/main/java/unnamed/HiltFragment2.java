package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

/**
 * Hilt base that wraps the context and injects on attach; the component manager is created lazily.
 */
public class HiltFragment2 extends bg implements ktl {
    private ContextWrapper contextWrapper;
    private volatile ksj componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;
    private boolean disableGetContextFix = false;

    @Override
    public final azk O() {
        return HiltInjectionHelper.getFragmentFactory(this, super.O());
    }

    @Override
    public final void br(Context context) {
        super.br(context);
        ensureContext();
        bY().b();
        inject();
    }

    @Override
    public final void aa(Activity activity) {
        super.aa(activity);
        // Fails if the fragment is attached again to a different activity.
        klo.v(this.contextWrapper == null || ksj.a(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        bY().b();
        inject();
    }

    @Override
    public final LayoutInflater bq(Bundle bundle) {
        LayoutInflater inflater = av();
        return inflater.cloneInContext(new kta(inflater, this));
    }

    @Override
    public final Context bx() {
        // With no base context this returns null, unless the flag set in ensureContext says
        // otherwise.
        if (super.bx() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }

    private final void ensureContext() {
        // The wrapper is created once and reused on later attaches.
        if (this.contextWrapper == null) {
            this.contextWrapper = new kta(super.bx(), this);
            this.disableGetContextFix = HiltInjectionHelper.isFragmentGetContextFixDisabled(super.bx());
        }
    }

    @Override
    public final Object bZ() {
        return bY().bZ();
    }

    @Override
    public final ksj bY() {
        // Double-checked locking; the volatile field makes the second null check see a finished
        // object.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ksj(this);
                }
            }
        }
        return this.componentManager;
    }

    protected final void inject() {
        // Injects only once, and casts to TimeInputFragment, so only that subclass is supported.
        if (!this.injected) {
            this.injected = true;
            Object component = bZ();
            ((TimeInputFragment) this).formattedStringModel = (LocalizedDateNameCache) ((FragmentComponentImpl) component).singletonComponent.formattedStringModelProvider.b();
        }
    }
}
