package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.clockwork.common.wearable.wearmaterial.picker.WearPickerColumn;

/**
 * A picker column's measure pass: the widest child so far (margins in), the last child's size
 * and the children's combined measured states.
 */
public final class MeasureState {
    public int width;
    public int height;
    public int lastChildWidth;
    public int lastChildHeight;
    public int childState;

    /** Measures the child in the column and returns its height with margins (0 when gone). */
    public int measureChild(WearPickerColumn column, int widthMeasureSpec, int heightMeasureSpec, View child) {
        if (child.getVisibility() == View.GONE) {
            lastChildWidth = 0;
            lastChildHeight = 0;
            return 0;
        }
        WearPickerColumn.measureColumnChild(column, child, widthMeasureSpec, heightMeasureSpec);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        lastChildWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
        lastChildHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
        width = Math.max(width, lastChildWidth);
        childState = View.combineMeasuredStates(childState, child.getMeasuredState());
        return lastChildHeight;
    }
}
