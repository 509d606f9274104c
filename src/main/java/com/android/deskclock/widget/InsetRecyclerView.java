/*
 * Pads the list's bottom by the system window inset, and keeps the padding callers set in
 * basePaddingBottom. onApplyWindowInsets and both setPadding overrides rebuild the bottom padding
 * as base plus inset, so neither value is lost when the other changes. Scroll offset and extent
 * are scaled by the share of the height the inset leaves visible.
 */
package com.android.deskclock.widget;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.WindowInsets;

public class InsetRecyclerView extends RecyclerView {
    
    private int systemInsetBottom;
    
    /**
     * Field initializers run after the superclass constructor, so this holds the bottom padding
     * from attributes.
     */
    private int basePaddingBottom = getPaddingBottom();

    public InsetRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Lets items draw into the bottom padding, so content shows in the inset area while
        // scrolling.
        setClipToPadding(false);
    }

    public InsetRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InsetRecyclerView(Context context) {
        this(context, null);
    }
    
    /**
     * Scales by 1 − inset/height. For example, an inset of 100 in a 1000 px view turns 500 into
     * 450.
     */
    private int adjustForInset(int input) {
        float inset = systemInsetBottom;
        float height = getHeight();
        float factor = 1.0f - (inset / height);
        int adjusted = (int) ((float) input * factor);
        return adjusted;
    }
    
    @Override
    public final int computeVerticalScrollExtent() {
        int extent = super.computeVerticalScrollExtent();
        // Content that fits exactly, unscrolled, keeps its raw extent.
        if (computeVerticalScrollOffset() == 0 && computeVerticalScrollRange() == extent) {
            return extent;
        }
        extent = adjustForInset(extent);
        return extent;
    }
    
    @Override
    public final int computeVerticalScrollOffset() {
        int offset = super.computeVerticalScrollOffset();
        offset = adjustForInset(offset);
        return offset;
    }
    
    @Override
    public final WindowInsets onApplyWindowInsets(WindowInsets windowInsets) {
        systemInsetBottom = windowInsets.getSystemWindowInsetBottom();
        int updatedBottom = basePaddingBottom + systemInsetBottom;
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        // super.setPadding skips this class's override. That override would store the padded value
        // as the base and add the inset twice.
        super.setPadding(paddingLeft, paddingTop, paddingRight, updatedBottom);
        return windowInsets;
    }
    
    @Override
    public final void setPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        basePaddingBottom = paddingBottom;
        super.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + systemInsetBottom);
    }
    
    @Override
    public final void setPaddingRelative(int paddingStart, int paddingTop, int paddingEnd, int paddingBottom) {
        basePaddingBottom = paddingBottom;
        super.setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom + systemInsetBottom);
    }
}
