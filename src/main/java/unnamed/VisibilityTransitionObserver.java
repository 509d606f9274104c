/*
 * Keeps a RecyclerView and a placeholder view mutually exclusive. Whenever any of its callbacks
 * fires, it recounts through itemCounter.a(). Only when the list moves between empty and non-empty
 * does it start the transition on transitionRoot and swap which view is shown. The transition set
 * is built once in the constructor and targets just those two views.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

final class VisibilityTransitionObserver extends lr
{
    /**
     * True when the last check saw zero items. Because it starts false, a first check with items
     * changes nothing, while a first check with zero items hides the list.
     */
    private boolean expanded;
    final lp itemCounter;
    final View placeholderView;
    final RecyclerView recyclerView;
    final ViewGroup transitionRoot;
    private final bhy transition;
    
    public VisibilityTransitionObserver(final RecyclerView recyclerView, final View placeholderView, final lp itemCounter, final ViewGroup transitionRoot) {
        super();
        this.recyclerView = recyclerView;
        this.placeholderView = placeholderView;
        this.itemCounter = itemCounter;
        this.transitionRoot = transitionRoot;
        final bif transitionSet = new bif();
        transitionSet.J(1);
        transitionSet.K(recyclerView);
        transitionSet.K(placeholderView);
        transitionSet.e(new bhq(2));
        transitionSet.e(new bhq(1));
        transitionSet.f(300L);
        this.transition = transitionSet;
    }
    
    @Override
    public final void q(final int n, final int n2, final Object o) {
        this.p();
    }
    
    @Override
    public final void r(final int n, final int n2) {
        this.p();
    }
    
    @Override
    public final void s(final int n, final int n2) {
        this.p();
    }
    
    @Override
    public final void t(final int n, final int n2) {
        this.p();
    }
    
    @Override
    public final void p() {
        // Example: going from 3 items to 0 sets expanded, shows the placeholder (0) and hides the
        // list (8). Going from 0 to 2 reverses that. Going from 2 to 5 returns early with no
        // transition.
        final int itemCount = this.itemCounter.a();
        final boolean expanded = this.expanded;
        int visibility = 0;
        boolean nowExpanded;
        if (itemCount == 0) {
            nowExpanded = true;
        }
        else {
            nowExpanded = false;
        }
        if (expanded == nowExpanded) {
            return;
        }
        this.expanded = nowExpanded;
        bic.b(this.transitionRoot, this.transition);
        final View placeholderView = this.placeholderView;
        if (true != this.expanded) {
            visibility = 8;
        }
        placeholderView.setVisibility(visibility);
        final RecyclerView recyclerView = this.recyclerView;
        int visibility2;
        if (true == this.expanded) {
            visibility2 = 8;
        }
        else {
            visibility2 = 0;
        }
        recyclerView.setVisibility(visibility2);
    }
}
