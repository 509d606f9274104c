package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

/**
 * Injection base for StopwatchControlFragment. injectMembers casts this to that type, so no other
 * class may extend it.
 */
public class BaseStopwatchFragment extends bg implements ktl {

    private ContextWrapper componentContext;
    private volatile ksj componentManager;
    private final Object lock = new Object();
    private boolean isBaseContextValid = false;
    private boolean injected = false;

    /**
     * The wrapper is created once, at first attach. isBaseContextValid keeps klv.j of the base
     * context from that moment.
     */
    private final void ensureContextWrapper() {
        if (componentContext == null) {
            Context superContext = super.bx();
            componentContext = new kta(superContext, this);
            isBaseContextValid = HiltInjectionHelper.isFragmentGetContextFixDisabled(super.bx());
        }
    }

    public BaseStopwatchFragment() {}

    @Override
    public final Context bx() {
        // Before attach this returns null unless the flag saved at wrapping time allows a context.
        if (super.bx() == null && !isBaseContextValid) {
            return null;
        }
        ensureContextWrapper();
        return componentContext;
    }

    @Override
    public final void br(Context context) {
        super.br(context);
        ensureContextWrapper();
        ksj manager = bY();
        manager.b();
        injectMembers();
    }

    @Override
    public final azk O() {
        return HiltInjectionHelper.getFragmentFactory(
                this, super.O());
    }

    @Override
    public final void aa(Activity activity) {
        super.aa(activity);
        // Reattaching to a different activity fails this check, because the wrapper is bound to
        // the first one.
        ContextWrapper context = componentContext;
        klo.v(
                context == null || ksj.a(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        bY().b();
        injectMembers();
    }

    @Override
    public final LayoutInflater bq(Bundle savedInstanceState) {
        // The inflater is cloned into the kta context, so views inflated by this fragment see the
        // wrapper.
        LayoutInflater inflater = av();
        return inflater.cloneInContext(new kta(inflater, this));
    }

    @Override
    public final ksj bY() {
        // Double-checked locking on a volatile field creates at most one ksj, even with concurrent
        // callers.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ksj(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object bZ() {
        return bY().bZ();
    }

    protected final void injectMembers() {
        if (!injected) {
            injected = true;
            Object component = bZ();
            StopwatchControlFragment fragment = (StopwatchControlFragment) this;
            AppComponent appComponent = ((ApplicationComponent) component).appComponent;
            fragment.eventTracker = (ClearcutEventTrackerImpl) appComponent.clearcutEventTrackerProvider.b();
            fragment.stopwatchModel = (StopwatchModel) appComponent.stopwatchModelProvider.b();
        }
    }
}
