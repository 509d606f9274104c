/*
 * Reports to the owning TabFragment, through setCurrentFlag, whether ClockUtils.isAtTop holds for
 * the view. It re-checks on every layout change and on every RecyclerView scroll.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public final class ViewLayoutTracker extends RecyclerView.OnScrollListener implements View.OnLayoutChangeListener
{
    /**
     * Cached on the first successful lookup and never cleared, so this tracker stays bound to that
     * fragment.
     */
    private TabFragment analytics;
    
    private final void reportLayout(final View view) {
        TabFragment analytics;
        if ((analytics = this.analytics) == null) {
            // findFragment throws when the view has no fragment, and the cast can also fail. In
            // either case this event is dropped and the lookup is retried on the next one.
            try {
                analytics = (this.analytics = (TabFragment)FragmentManager.findFragment(view));
            }
            catch (final Throwable t) {
                return;
            }
        }
        analytics.setCurrentFlag(ClockUtils.isAtTop(view));
    }
    
    @Override
    public final void onLayoutChange(final View view, final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7, final int n8) {
        this.reportLayout(view);
    }
    
    @Override
    public final void onScrolled(final RecyclerView recyclerView, final int n, final int n2) {
        this.reportLayout(recyclerView);
    }
    
    public ViewLayoutTracker() {
        super();
    }
}
