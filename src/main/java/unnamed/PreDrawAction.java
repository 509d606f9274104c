/*
 * Pre-draw listener that performs one action on its target, chosen by kind, just before the view
 * tree draws. The target must match the kind: a View for 0, a CoordinatorLayout for 1 and an
 * ActionHolder otherwise. Any other target makes the cast in onPreDraw throw.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.Objects;

public final class PreDrawAction implements ViewTreeObserver.OnPreDrawListener
{
    private final int kind;
    final Object target;
    
    public PreDrawAction(final Object actionHolder, final int kind) {
        this.kind = kind;
        Objects.requireNonNull(actionHolder);
        this.target = actionHolder;
    }
    
    // Kind 0 makes the view as wide as it is tall, kind 1 re-lays out a coordinator layout,
    // any other kind runs the held action.
    @Override
    public final boolean onPreDraw() {
        switch (this.kind) {
            default: {
                ((ActionHolder)this.target).a();
                return true;
            }
            case 1: {
                ((CoordinatorLayout)this.target).requestLayout();
                return true;
            }
            case 0: {
                final View view = (View)this.target;
                final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // A view laid out 48 px tall gets width 48.
                layoutParams.width = view.getHeight();
                view.setLayoutParams(layoutParams);
                // Kind 0 unregisters after one pass; kinds 1 and the default stay registered and
                // run before every draw.
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        }
    }
    
    public PreDrawAction(final View view, final int kind) {
        this.kind = kind;
        this.target = view;
    }
}
