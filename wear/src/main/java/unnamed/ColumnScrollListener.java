package unnamed;

import android.transition.TransitionManager;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.clockwork.common.wearable.wearmaterial.picker.WearPickerColumn;

/**
 * Hides a picker column's header while its values scroll (mode 1) and shows it again once they
 * settle (mode 2), fading it out and in with the column's transitions.
 */
public final class ColumnScrollListener extends RecyclerScrollListener {
    private final WearPickerColumn column;

    public ColumnScrollListener(WearPickerColumn column) {
        this.column = column;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        int mode = newState == RecyclerView.SCROLL_STATE_IDLE ? 2 : 1;
        if (mode == column.headerMode) return;
        column.headerMode = mode;
        if (column.hasHeader && column.isAttachedToWindow()) {
            TransitionManager.beginDelayedTransition(column, mode == 2 ? column.enterTransition : column.exitTransition);
        }
        column.updateHeaderVisibility();
    }
}
