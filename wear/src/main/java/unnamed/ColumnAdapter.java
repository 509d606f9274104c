package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The layout manager of a picker column's values: a vertical list whose items its
 * {@link SnapLayoutManager} (when set) dims by their distance from the centre line after each
 * layout and scroll.
 */
public final class ColumnAdapter extends RecyclerLayoutManager {
    public SnapLayoutManager snapLayoutManager;

    public ColumnAdapter(Context context) {
        super(context, VERTICAL);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        styleChildren();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        styleChildren();
        return scrolled;
    }

    private void styleChildren() {
        if (snapLayoutManager == null) return;
        for (int i = 0; i < getChildCount(); i++) {
            snapLayoutManager.styleChild(getChildAt(i), getHeight() / 2);
        }
    }
}
