package unnamed;

import android.view.View;

/**
 * A click on a part of an alarm row (AlarmItemViewHolder: the row, its time): the holder passes
 * the clicked view's id on to its item listener (the grid's AlarmItemClickWatcher). Moved out of
 * ClickActionListener, which held it as its cases 0 and 2.
 */
final class ItemEventClickListener implements View.OnClickListener {
    private final Object target;

    ItemEventClickListener(BaseViewHolder target) {
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
                ((BaseViewHolder) target).notifyItemEvent(v.getId());
                return;
    }
}
