package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.deskclock.R;
import com.android.deskclock.alarms.gastown.ui.adapter.AlarmGridLayoutManager;

/**
 * Spacing of the alarm grid: cards in one row are kept apart by the same gap, split between
 * neighbours so every column has the same width; full-width rows get no side gaps.
 */
public final class AlarmGridHelper extends RecyclerView.ItemDecoration {
    private final AlarmGridLayoutManager layoutManager;

    public AlarmGridHelper(AlarmGridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = layoutManager.spanCount;
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        if (spanCount <= 1 || params.getSpanSize() >= spanCount) {
            return;
        }
        int gap = view.getResources().getDimensionPixelSize(R.dimen.alarm_grid_gap);
        int column = params.getSpanIndex();
        // Column c of n gets c/n of the gap on its start side and the rest on its end side.
        outRect.left = gap * column / spanCount;
        outRect.right = gap - gap * (column + 1) / spanCount;
    }
}
