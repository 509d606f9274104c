/*
 * Reacts to a view's attach and detach events in a way chosen by kind. With kind 1, the first
 * attach unregisters the listener and asks the target view to reapply window insets. Kinds 0 and 2
 * ignore attach. On detach they remove a global layout listener held by the target, then
 * unregister themselves. Any other kind forwards both events to an AttachableComponent target.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.Objects;

public final class ViewAttachListener implements View.OnAttachStateChangeListener {
    final Object target;
    private final int kind;

    public ViewAttachListener(AttachableComponent target, int kind) {
        this.kind = kind;
        // Only this constructor rejects a null target; the Object constructor below performs no
        // check.
        Objects.requireNonNull(target);
        this.target = target;
    }

    public final void onViewAttachedToWindow(View v) {
        switch (this.kind) {
            case 1:
                View view = (View) this.target;
                // The listener is removed before insets are requested, so the request happens only
                // on the first attach.
                view.removeOnAttachStateChangeListener(this);
                int ignored = akm.a;
                view.requestApplyInsets();
                return;
            case 0, 2:
                return;
            default:
                ((AttachableComponent) this.target).onAttached();
        }
    }

    public final void onViewDetachedFromWindow(View v) {
        switch (this.kind) {
            case 1:
                return;
            case 0: {
                go helper = (go) this.target;
                ViewTreeObserver observer = helper.e;
                if (observer != null) {
                    // A ViewTreeObserver that is no longer alive cannot be used, so a fresh one is
                    // taken from the detaching view before the layout listener is removed.
                    if (!observer.isAlive()) {
                        helper.e = v.getViewTreeObserver();
                    }
                    ViewTreeObserver.OnGlobalLayoutListener listener = helper.c;
                    helper.e.removeGlobalOnLayoutListener(listener);
                }
                // Unregistering here means detach handling runs at most once per registration,
                // even when the target held no observer.
                v.removeOnAttachStateChangeListener(this);

                return;
            }
            case 2: {
                hl helper = (hl) this.target;
                ViewTreeObserver observer = helper.d;
                if (observer != null) {
                    if (!observer.isAlive()) {
                        helper.d = v.getViewTreeObserver();
                    }
                    ViewTreeObserver.OnGlobalLayoutListener listener = helper.b;
                    helper.d.removeGlobalOnLayoutListener(listener);
                }
                v.removeOnAttachStateChangeListener(this);
                return;
            }
            default:
                ((AttachableComponent) target).onDetached();
        }
    }

    /**
     * Needed for kinds whose target is not an AttachableComponent, such as the View cast for kind
     * 1.
     */
    public ViewAttachListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
