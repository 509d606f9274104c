package unnamed;

import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.android.deskclock.widget.RecyclerViewPager;

/**
 * Snaps a RecyclerViewPager to whole pages and keeps track of the page shown: when a scroll comes
 * to rest on another page, the pager's pageChangeNotifier tells its listeners.
 */
public final class PageScroller extends PagerSnapHelper {
    public final RecyclerView recyclerView;
    private final RecyclerViewPager pager;
    private int currentPage = RecyclerView.NO_POSITION;

    public PageScroller(RecyclerViewPager pager) {
        this.pager = pager;
        this.recyclerView = pager;
        attachToRecyclerView(pager);
        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                View snapView = layoutManager == null ? null : findSnapView(layoutManager);
                if (snapView != null) {
                    setCurrentPage(layoutManager.getPosition(snapView));
                }
            }
        });
    }

    /** The smooth scroller that brings a page to its snapped place; null without a layout manager. */
    public RecyclerView.SmoothScroller createSmoothScroller(RecyclerView.LayoutManager layoutManager) {
        return createScroller(layoutManager);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int page) {
        if (page != currentPage) {
            currentPage = page;
            pager.pageChangeNotifier.onPageChanged(pager, page);
        }
    }
}
