/*
 * Lays out two children found by id: the lap container, when present and not GONE, and a main view
 * that is always measured and placed. onMeasure first sizes the lap container to at least half the
 * width, then gives the main view an exact square in the width that is left. onLayout reads those
 * measured sizes, pins the lap container to the trailing edge (right in LTR, left in RTL) and
 * centers the main view in the remaining width. Both children are centered vertically within the
 * padded area.
 */
package com.android.deskclock.stopwatch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.android.deskclock.R;

/**
 * Custom view group that places the lap container, when visible, at the end of the layout and
 * centers the main view in the remaining space. Both are centered vertically.
 */
public class StopwatchLandscapeLayout extends ViewGroup {

    /**
     * Null when the inflated layout has no lap_container child; every use checks for that.
     */
    private View optionalView;
    /**
     * Must be present, since onMeasure and onLayout use it without a null check.
     */
    private View mainView;

    public StopwatchLandscapeLayout(Context context) {
        super(context);
    }

    public StopwatchLandscapeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StopwatchLandscapeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        // Children are resolved once after inflation, and both measure and layout rely on these
        // references.
        optionalView = findViewById(R.id.lap_container);
        mainView = findViewById(R.id.main_view);
    }

    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        final int leftBounds = getPaddingLeft();
        final int topBounds = getPaddingTop();
        final int rightBounds = getWidth() - getPaddingRight();
        final int bottomBounds = getHeight() - getPaddingBottom();
        final int layoutWidth = rightBounds - leftBounds;
        final int layoutHeight = bottomBounds - topBounds;
        // An offset from topBounds, not an absolute coordinate, so each child adds topBounds back.
        final int centerY = layoutHeight / 2;

        final boolean direction = getLayoutDirection() == LAYOUT_DIRECTION_LTR;

        // Width left for the main view; it stays the full content width when the lap container is
        // absent or GONE.
        int leftSpace = layoutWidth;

        // Layout the lap container view.
        if (optionalView != null && optionalView.getVisibility() != GONE) {
            final int mNextViewWidth = optionalView.getMeasuredWidth();
            final int mNextViewHeight = optionalView.getMeasuredHeight();
            final int nextViewTop = topBounds + centerY - mNextViewHeight / 2;
            final int nextViewBottom = nextViewTop + mNextViewHeight;

            final int nextViewLeft;
            final int nextViewRight;

            // LTR puts the lap container against the right edge; RTL mirrors it to the left edge.
            if (direction) {
                nextViewLeft = rightBounds - mNextViewWidth;
                nextViewRight = rightBounds;
            } else {
                nextViewLeft = leftBounds;
                nextViewRight = leftBounds + mNextViewWidth;
            }

            optionalView.layout(nextViewLeft, nextViewTop, nextViewRight, nextViewBottom);

            leftSpace = layoutWidth - mNextViewWidth;
        }

        // Layout the main portion of the host view.
        final int mainViewWidth = mainView.getMeasuredWidth();
        final int mainViewHeight = mainView.getMeasuredHeight();
        final int mainViewTop = topBounds + centerY - mainViewHeight / 2;
        final int mainViewBottom = mainViewTop + mainViewHeight;

        final int mainViewLeft;
        final int mainViewRight;

        // Example in LTR with no padding: width 1000, lap container 500 and main view 400 give
        // leftSpace 500 and mainViewLeft (500 - 400) / 2 = 50, so the main view spans 50 to 450.
        if (direction) {
            mainViewLeft = leftBounds + (leftSpace - mainViewWidth) / 2;
            mainViewRight = mainViewLeft + mainViewWidth;
        } else {
            // RTL mirrors that case: the offset is measured from rightBounds, centering the main
            // view in the space to the right of the lap container.
            mainViewRight = rightBounds - (leftSpace - mainViewWidth) / 2;
            mainViewLeft = mainViewRight - mainViewWidth;
        }

        mainView.layout(mainViewLeft, mainViewTop, mainViewRight, mainViewBottom);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        final int viewWidth = MeasureSpec.getSize(widthMeasureSpec);

        final int halfWidth = viewWidth / 2;

        int nextViewWidth = 0;
        // The lap container may take any height up to the full view height.
        final int nextViewHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                viewHeight, MeasureSpec.AT_MOST);

        // measure the lap container view
        if (optionalView != null && optionalView.getVisibility() != GONE) {
            final int nextViewWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
                    viewWidth, MeasureSpec.UNSPECIFIED);
            // This first pass, with unspecified width, finds the container's natural width.
            optionalView.measure(nextViewWidthMeasureSpec, nextViewHeightMeasureSpec);

            // The second pass forces at least half the view width: with width 1000, a natural
            // width of 300 becomes exactly 500, while 600 stays 600.
            nextViewWidth = Math.max(optionalView.getMeasuredWidth(), halfWidth);
            final int viewWidthMeasureSpec =
                    MeasureSpec.makeMeasureSpec(nextViewWidth, MeasureSpec.EXACTLY);
            optionalView.measure(viewWidthMeasureSpec, nextViewHeightMeasureSpec);
        }

        // Measure the primary component of the host view.
        final int viewSideLength = Math.min(viewWidth - nextViewWidth, viewHeight);
        final int mainViewDimensionMeasureSpec =
                MeasureSpec.makeMeasureSpec(viewSideLength, MeasureSpec.EXACTLY);
        mainView.measure(mainViewDimensionMeasureSpec, mainViewDimensionMeasureSpec);

        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }
}
