package unnamed;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lifts the app bar (gives it its elevation) while the list is scrolled away from its top, and
 * lays it flat at the top. release stops following the list.
 */
public final class ListHelper {
    private final ActionBar appBar;
    private final RecyclerView list;
    private final float elevation;
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            update();
        }
    };

    public ListHelper(ActionBar appBar, RecyclerView list) {
        this.appBar = appBar;
        this.list = list;
        this.elevation = 4 * list.getResources().getDisplayMetrics().density;
        list.addOnScrollListener(this.scrollListener);
        update();
    }

    private void update() {
        if (this.appBar != null) {
            this.appBar.setElevation(ClockUtils.isAtTop(this.list) ? 0f : this.elevation);
        }
    }

    public void release() {
        this.list.removeOnScrollListener(this.scrollListener);
    }
}
