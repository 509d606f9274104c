/*
 * Binds the list's label row, taking its text and content description from the ResourceHolder
 * given at construction rather than from the bound item. Its alignment depends on the smallest
 * screen width and on whether the alarm list is empty. The drag, highlight and touch hooks do
 * nothing, so the row can never be dragged, used as a drop target or returned for a long press.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

final class AlarmLabelViewHolder extends TimeItemViewHolder {
    public static final int VIEW_TYPE;

    private final TextView labelView;
    /**
     * Supplies the label text, plus the Context in tertiary and the DataModel in secondary that
     * onBind casts out; both casts must hold.
     */
    private final ResourceHolder item;

    public AlarmLabelViewHolder(View view, ResourceHolder item) {
        super(view);
        this.labelView = view.findViewById(2131428878);
        this.item = item;
    }

    static {
        VIEW_TYPE = 0;
    }

    @Override
    public final boolean isReorderable() {
        // Returning false makes DragSwipeCallback give this row no movement flags and reject it in
        // canDropOver.
        return false;
    }

    @Override
    public final void highlight() {

    }

    @Override
    public final void unhighlight() {

    }

    @Override
    public final boolean isTouchInside(MotionEvent event) {
        // Because this always refuses, findViewHolderAt returns null over the label, so a long
        // press neither starts a drag nor shows the popup here.
        return false;
    }

    @Override
    protected final void onBind(ListItem dataItem) {
        WorldClockListItem listItem = (WorldClockListItem) dataItem;
        TextView labelView = this.labelView;
        ResourceHolder item = this.item;
        labelView.setText(item.getAttributionSeparated());
        labelView.setContentDescription(item.getAttributionText());
        Context tertiary = (Context) item.tertiary;
        // 600 dp or more counts as large: at 600 an empty alarm list gives start alignment, while
        // at 599 the label is always centered.
        int smallestScreenWidthDp = tertiary.getResources().getConfiguration().smallestScreenWidthDp;
        int gravity;
        // start-aligned on large screens without entries, centered otherwise
        if (smallestScreenWidthDp >= 600 && ((DataModel) item.secondary).getAlarmList().isEmpty()) {
            gravity = 8388611;
        } else {
            gravity = 17;
        }
        labelView.setGravity(gravity);
    }
}
