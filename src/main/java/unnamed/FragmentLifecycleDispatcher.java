/*
 * Relays fragment lifecycle events up a chain of fragment managers. Each dispatch method first
 * hands the same event and arguments to the dispatcher of the parent fragment's child fragment
 * manager, passing true as the last flag. The call therefore recurses through every ancestor
 * before this level walks its own callbacks. The chain ends at a dispatcher whose host has no
 * parent fragment, so the outermost level finishes its loop first and this level finishes last.
 * Callbacks live in a copy-on-write list, so each loop walks a snapshot, and a callback registered
 * during a dispatch only sees later events.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

final class FragmentLifecycleDispatcher {
    /**
     * Iterating this list never throws ConcurrentModificationException. Each add or remove copies
     * the backing array, which suits a list that is read on every event and changed rarely.
     */
    private final CopyOnWriteArrayList<FragmentLifecycleCallbacks> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Supplies the parent fragment that decides whether an event is forwarded upward.
     */
    private final DialogState host;

    /**
     * Only the reference is kept. parentFragment is read again on every event, so a parent
     * assigned later still takes effect.
     */
    public FragmentLifecycleDispatcher(DialogState dialogState) {
        this.host = dialogState;
    }

    /**
     * Pre-create event. The saved-state bundle is forwarded as the same reference, so every
     * ancestor sees identical state.
     */
    final void dispatchOnFragmentPreCreated(Fragment fragment, Bundle bundle, boolean z) {
        // A null parent ends the recursion. Otherwise the parent's child fragment manager and its
        // dispatcher field must be non-null, or this line throws NullPointerException.
        if (this.host.parentFragment != null) {
            this.host.parentFragment.getChildFragmentManager().dispatcher.dispatchOnFragmentPreCreated(fragment, bundle, true);
        }
        // The loop starts only after forwarding returns, so this level's callbacks come after all
        // ancestors have walked theirs.
        Iterator it = this.callbacks.iterator();
        while (it.hasNext()) {
            FragmentLifecycleCallbacks fragmentLifecycleCallbacks = (FragmentLifecycleCallbacks) it.next();
            if (!z) {
                LifecycleCallback transaction = fragmentLifecycleCallbacks.transaction;
                throw null;
            }
            boolean enabled = fragmentLifecycleCallbacks.enabled;
        }
    }

    /**
     * Pre-attach event, relayed upward with the fragment alone before the local loop.
     */
    final void dispatchOnFragmentPreAttached(Fragment fragment, boolean z) {
        Context context = this.host.hostContainer.context;
        if (this.host.parentFragment != null) {
            this.host.parentFragment.getChildFragmentManager().dispatcher.dispatchOnFragmentPreAttached(fragment, true);
        }
        Iterator it = this.callbacks.iterator();
        while (it.hasNext()) {
            FragmentLifecycleCallbacks fragmentLifecycleCallbacks = (FragmentLifecycleCallbacks) it.next();
            if (!z) {
                LifecycleCallback transaction = fragmentLifecycleCallbacks.transaction;
                throw null;
            }
            boolean enabled = fragmentLifecycleCallbacks.enabled;
        }
    }

    /**
     * Create event. As with pre-create, the bundle reference travels unchanged up the chain.
     */
    final void dispatchOnFragmentCreated(Fragment fragment, Bundle bundle, boolean z) {
        if (this.host.parentFragment != null) {
            this.host.parentFragment.getChildFragmentManager().dispatcher.dispatchOnFragmentCreated(fragment, bundle, true);
        }
        Iterator it = this.callbacks.iterator();
        while (it.hasNext()) {
            FragmentLifecycleCallbacks fragmentLifecycleCallbacks = (FragmentLifecycleCallbacks) it.next();
            if (!z) {
                LifecycleCallback transaction = fragmentLifecycleCallbacks.transaction;
                throw null;
            }
            boolean enabled = fragmentLifecycleCallbacks.enabled;
        }
    }

    /**
     * Start event. Ancestors always receive true, whatever flag this call was given.
     */
    final void dispatchOnFragmentStarted(Fragment fragment, boolean z) {
        if (this.host.parentFragment != null) {
            this.host.parentFragment.getChildFragmentManager().dispatcher.dispatchOnFragmentStarted(fragment, true);
        }
        Iterator it = this.callbacks.iterator();
        while (it.hasNext()) {
            FragmentLifecycleCallbacks fragmentLifecycleCallbacks = (FragmentLifecycleCallbacks) it.next();
            if (!z) {
                LifecycleCallback transaction = fragmentLifecycleCallbacks.transaction;
                throw null;
            }
            boolean enabled = fragmentLifecycleCallbacks.enabled;
        }
    }

    /**
     * Resume event. Each ancestor adds about one stack frame, so deep nesting deepens the call
     * stack for every event.
     */
    final void dispatchOnFragmentResumed(Fragment fragment, boolean z) {
        if (this.host.parentFragment != null) {
            this.host.parentFragment.getChildFragmentManager().dispatcher.dispatchOnFragmentResumed(fragment, true);
        }
        Iterator it = this.callbacks.iterator();
        while (it.hasNext()) {
            FragmentLifecycleCallbacks fragmentLifecycleCallbacks = (FragmentLifecycleCallbacks) it.next();
            if (!z) {
                LifecycleCallback transaction = fragmentLifecycleCallbacks.transaction;
                throw null;
            }
            boolean enabled = fragmentLifecycleCallbacks.enabled;
        }
    }

    /**
     * Pause event. The parent chain is handled first, then this level's snapshot of callbacks.
     */
    final void dispatchOnFragmentPaused(Fragment fragment, boolean z) {
        if (this.host.parentFragment != null) {
            this.host.parentFragment.getChildFragmentManager().dispatcher.dispatchOnFragmentPaused(fragment, true);
        }
        Iterator it = this.callbacks.iterator();
        while (it.hasNext()) {
            FragmentLifecycleCallbacks fragmentLifecycleCallbacks = (FragmentLifecycleCallbacks) it.next();
            if (!z) {
                LifecycleCallback transaction = fragmentLifecycleCallbacks.transaction;
                throw null;
            }
            boolean enabled = fragmentLifecycleCallbacks.enabled;
        }
    }

    /**
     * Post-attach event, forwarded upward before local handling.
     */
    final void dispatchOnFragmentPostAttached(Fragment fragment, boolean z) {
        Context context = this.host.hostContainer.context;
        if (this.host.parentFragment != null) {
            this.host.parentFragment.getChildFragmentManager().dispatcher.dispatchOnFragmentPostAttached(fragment, true);
        }
        Iterator it = this.callbacks.iterator();
        while (it.hasNext()) {
            FragmentLifecycleCallbacks fragmentLifecycleCallbacks = (FragmentLifecycleCallbacks) it.next();
            if (!z) {
                LifecycleCallback transaction = fragmentLifecycleCallbacks.transaction;
                throw null;
            }
            boolean enabled = fragmentLifecycleCallbacks.enabled;
        }
    }

    /**
     * Activity-created event. The fragment and the same bundle object are passed up together.
     */
    final void dispatchOnFragmentActivityCreated(Fragment fragment, Bundle bundle, boolean z) {
        if (this.host.parentFragment != null) {
            this.host.parentFragment.getChildFragmentManager().dispatcher.dispatchOnFragmentActivityCreated(fragment, bundle, true);
        }
        Iterator it = this.callbacks.iterator();
        while (it.hasNext()) {
            FragmentLifecycleCallbacks fragmentLifecycleCallbacks = (FragmentLifecycleCallbacks) it.next();
            if (!z) {
                LifecycleCallback transaction = fragmentLifecycleCallbacks.transaction;
                throw null;
            }
            boolean enabled = fragmentLifecycleCallbacks.enabled;
        }
    }

    /**
     * Stop event, in the same ancestor-first order.
     */
    final void dispatchOnFragmentStopped(Fragment fragment, boolean z) {
        if (this.host.parentFragment != null) {
            this.host.parentFragment.getChildFragmentManager().dispatcher.dispatchOnFragmentStopped(fragment, true);
        }
        Iterator it = this.callbacks.iterator();
        while (it.hasNext()) {
            FragmentLifecycleCallbacks fragmentLifecycleCallbacks = (FragmentLifecycleCallbacks) it.next();
            if (!z) {
                LifecycleCallback transaction = fragmentLifecycleCallbacks.transaction;
                throw null;
            }
            boolean enabled = fragmentLifecycleCallbacks.enabled;
        }
    }

    /**
     * Save-state event. One Bundle object is shared, not copied, between all levels of the chain.
     */
    final void dispatchOnFragmentSaveInstanceState(Fragment fragment, Bundle bundle, boolean z) {
        if (this.host.parentFragment != null) {
            this.host.parentFragment.getChildFragmentManager().dispatcher.dispatchOnFragmentSaveInstanceState(fragment, bundle, true);
        }
        Iterator it = this.callbacks.iterator();
        while (it.hasNext()) {
            FragmentLifecycleCallbacks fragmentLifecycleCallbacks = (FragmentLifecycleCallbacks) it.next();
            if (!z) {
                LifecycleCallback transaction = fragmentLifecycleCallbacks.transaction;
                throw null;
            }
            boolean enabled = fragmentLifecycleCallbacks.enabled;
        }
    }

    /**
     * View-destroyed event, relayed with the fragment alone.
     */
    final void dispatchOnFragmentViewDestroyed(Fragment fragment, boolean z) {
        if (this.host.parentFragment != null) {
            this.host.parentFragment.getChildFragmentManager().dispatcher.dispatchOnFragmentViewDestroyed(fragment, true);
        }
        Iterator it = this.callbacks.iterator();
        while (it.hasNext()) {
            FragmentLifecycleCallbacks fragmentLifecycleCallbacks = (FragmentLifecycleCallbacks) it.next();
            if (!z) {
                LifecycleCallback transaction = fragmentLifecycleCallbacks.transaction;
                throw null;
            }
            boolean enabled = fragmentLifecycleCallbacks.enabled;
        }
    }

    /**
     * Destroy event, ancestors first.
     */
    final void dispatchOnFragmentDestroyed(Fragment fragment, boolean z) {
        if (this.host.parentFragment != null) {
            this.host.parentFragment.getChildFragmentManager().dispatcher.dispatchOnFragmentDestroyed(fragment, true);
        }
        Iterator it = this.callbacks.iterator();
        while (it.hasNext()) {
            FragmentLifecycleCallbacks fragmentLifecycleCallbacks = (FragmentLifecycleCallbacks) it.next();
            if (!z) {
                LifecycleCallback transaction = fragmentLifecycleCallbacks.transaction;
                throw null;
            }
            boolean enabled = fragmentLifecycleCallbacks.enabled;
        }
    }

    /**
     * View-created event. Both the new view and the bundle travel up the chain with the fragment.
     */
    final void dispatchOnFragmentViewCreated(Fragment fragment, View view, Bundle bundle, boolean z) {
        if (this.host.parentFragment != null) {
            this.host.parentFragment.getChildFragmentManager().dispatcher.dispatchOnFragmentViewCreated(fragment, view, bundle, true);
        }
        Iterator it = this.callbacks.iterator();
        while (it.hasNext()) {
            FragmentLifecycleCallbacks fragmentLifecycleCallbacks = (FragmentLifecycleCallbacks) it.next();
            if (!z) {
                LifecycleCallback transaction = fragmentLifecycleCallbacks.transaction;
                throw null;
            }
            boolean enabled = fragmentLifecycleCallbacks.enabled;
        }
    }

    /**
     * Detach event, relayed in the same ancestor-first order as the rest.
     */
    final void dispatchOnFragmentDetached(Fragment fragment, boolean z) {
        if (this.host.parentFragment != null) {
            this.host.parentFragment.getChildFragmentManager().dispatcher.dispatchOnFragmentDetached(fragment, true);
        }
        Iterator it = this.callbacks.iterator();
        while (it.hasNext()) {
            FragmentLifecycleCallbacks fragmentLifecycleCallbacks = (FragmentLifecycleCallbacks) it.next();
            if (!z) {
                LifecycleCallback transaction = fragmentLifecycleCallbacks.transaction;
                throw null;
            }
            boolean enabled = fragmentLifecycleCallbacks.enabled;
        }
    }
}
