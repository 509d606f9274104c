package com.google.android.wearable.deskclock.common.views;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.FooterScrollListener;
import unnamed.RecyclerAdapter;
import unnamed.ViewRecycler;

/**
 * Layout containing a {@link RecyclerView} and adds a footer that attaches to the end of the list.
 * The footer behaves in the following ways:
 * <ul>
 * <li>Follows the bottom of the last item, or stays at the bottom of the list when the last item
 * isn't available</li>
 * <li>Items are drawn over the footer view</li>
 * <li>On the round screen use case, some padding is added at the bottom when the footer isn't
 * visible</li>
 * </ul>
 */
public class FooterRecyclerViewLayout extends FrameLayout {

    private static final float TOP_PADDING_PERCENTAGE = 0.35f;
    private static final float BOTTOM_PADDING_PERCENTAGE = 0.35f;

    private final boolean screenRound;

    private RecyclerView recyclerView;
    private View footerView;
    private int footerIndex;
    private int recyclerTopPadding;
    private int recyclerBottomPadding;

    public FooterRecyclerViewLayout(Context context) {
        this(context, null);
    }
    public FooterRecyclerViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FooterRecyclerViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public FooterRecyclerViewLayout(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Without this, getChildDrawingOrder is never consulted and the footer would be drawn over
        // the items.
        setChildrenDrawingOrderEnabled(true);
        screenRound = getResources().getConfiguration().isScreenRound();
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() != 2) {
            throwLayoutFormatError();
        }

        footerIndex = getChildCount() - 1;
        footerView = getChildAt(footerIndex);

        if (!(getChildAt(0) instanceof RecyclerView)) {
            throwLayoutFormatError();
        }
        recyclerView = (RecyclerView) getChildAt(0);

        // Cache the initial paddings.
        recyclerTopPadding = recyclerView.getPaddingTop();
        // onMeasure adds to these base values on every pass. Reading the current padding there
        // instead would make it grow each time.
        recyclerBottomPadding = recyclerView.getPaddingBottom();

        // Don't clip to padding so that items are also drawn within the padded areas.
        recyclerView.setClipToPadding(false);

        recyclerView.a(new FooterScrollListener(this));
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // The footer can overlap RecyclerView elements, so touch events within its bounds are
        // also dispatched to the footer view.
        MotionEvent footerEv = MotionEvent.obtain(ev);
        // footer.getY() equals top plus translationY, so the hit test and the offset agree. The
        // offset is applied to a copy, leaving ev unchanged for super. The footer's result is
        // ignored and never decides interception.
        if (footerView != null && ev.getY() >= footerView.getTop() + footerView.getTranslationY()) {
            footerEv.offsetLocation(-footerView.getX(), -footerView.getY());
            footerView.dispatchTouchEvent(footerEv);
        }
        // The copy is recycled whether or not it was dispatched.
        footerEv.recycle();
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs after super so child bottoms and the RecyclerView height reflect this layout pass.
        updateFooterTranslation();
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Example: a 400 px height spec gives 140 px top padding. The same 35% is used at the
        // bottom on round screens when no footer is shown.
        final int topPaddingPx =
                (int) (MeasureSpec.getSize(heightMeasureSpec) * TOP_PADDING_PERCENTAGE);
        int bottomPaddingPx;

        // footerView is null until inflation finishes. It is measured here only to learn its
        // height, and super.onMeasure measures it again.
        if (footerView != null && footerView.getVisibility() == VISIBLE) {
            // Measure footer to determine bottom padding.
            measureChild(footerView, widthMeasureSpec, heightMeasureSpec);
            bottomPaddingPx = footerView.getMeasuredHeight();
        } else {
            bottomPaddingPx = screenRound
                    ? (int) (MeasureSpec.getSize(heightMeasureSpec) * BOTTOM_PADDING_PERCENTAGE)
                    : 0;
        }

        // Apply padding: leave room for the overlapping views at the top and bottom.
        recyclerView.setPadding(recyclerView.getPaddingLeft(), topPaddingPx + recyclerTopPadding,
                recyclerView.getPaddingRight(), bottomPaddingPx +  recyclerBottomPadding);

        // Padding must be set before super so the RecyclerView is measured with it. recyclerView
        // is used unchecked, so onFinishInflate must have run.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Throw the layout format error.
     */
    private static void throwLayoutFormatError() {
        throw new IllegalStateException("Layout must be of format:\nRecylerView\nFooter view");
    }

    /**
     * Translate the footer to the position of the last child view, or to the bottom of the screen
     * if there are no children.
     */
    public final void updateFooterTranslation() {
        final RecyclerAdapter adapter = recyclerView.j;
        // With no adapter this counts as empty and the footer returns to translation 0.
        final int itemCount = adapter != null ? adapter.getItemCount() : 0;
        if (itemCount > 0) {
            // Move footer to the position of the last child in the RecyclerView. Fall back to the
            // bottom of the RecyclerView content if the last view isn't currently visible.
            final ViewRecycler recycler = recyclerView.k;
            // Null when the last item has no view; the footer then goes to the RecyclerView
            // height.
            final View lastChildView = recycler.getView(itemCount - 1);
            final int pageHeight = recyclerView.getHeight();
            final int newTranslationY = lastChildView != null
                    ? lastChildView.getBottom() : pageHeight;
            footerView.setTranslationY(newTranslationY);
        } else {
            // No items, return translation to 0.
            footerView.setTranslationY(0);
        }
    }

    /**
     * With the required two children, this yields footer (1) then RecyclerView (0), so the list
     * draws last and on top.
     */
    @Override
    protected final int getChildDrawingOrder(int childCount, int i) {
        // Draw the first added child (e.g. the RecyclerView) last so that its items are drawn
        // over the footer view.
        return i != childCount - 1 ? footerIndex : 0;
    }
}
