package com.google.android.clockwork.common.wearable.wearmaterial.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CenterChangeListener;
import unnamed.ColumnAdapter;
import unnamed.RecyclerAdapter;
import unnamed.RecyclerLayoutManager;
import unnamed.ScrapBucket;

/**
 * The Wear Material picker's list: a RecyclerView (vertical, or horizontal as its layout's
 * android:orientation says) that keeps one item on its centre line. The item nearest the centre
 * line is the centred one; the list snaps to it when a scroll settles, and its listeners hear when
 * it changes. Both ends are padded so that the first and last items can reach the centre line.
 */
public class CenteredRecyclerView extends RecyclerView {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public RecyclerAdapter adapter;
    public RecyclerLayoutManager layoutManager;
    public final Recycler recycler = new Recycler();
    private final int orientation;
    // the centre line from the list's top (or left); outside the list: its middle
    private int centerOffset = -1;
    private int centeredPosition = NO_POSITION;
    private boolean pendingCenter;
    private boolean topPaddingEnabled = true;
    private boolean bottomPaddingEnabled = true;
    private final List<CenterChangeListener> centerChangeListeners = new ArrayList<>();
    private final LinearSnapHelper snapHelper = new LinearSnapHelper() {
        @Override
        public int[] calculateDistanceToFinalSnap(LayoutManager lm, View target) {
            int[] out = new int[2];
            out[orientation == HORIZONTAL ? 0 : 1] = centerOf(target) - centerLine();
            return out;
        }

        @Override
        public View findSnapView(LayoutManager lm) {
            return nearestToCenterLine();
        }
    };

    /** The list's recycler: its pool of item views, per view type. */
    public static final class Recycler {
        final ScrapPool pool = new ScrapPool();

        public ScrapPool getRecycledViewPool() {
            return pool;
        }
    }

    /** A view pool whose limit per view type is its bucket's maxScrap. */
    public static final class ScrapPool extends RecycledViewPool {
        private final Map<Integer, ScrapBucket> buckets = new HashMap<>();

        public ScrapBucket getScrapData(int viewType) {
            ScrapBucket bucket = buckets.get(viewType);
            if (bucket == null) {
                bucket = new ScrapBucket();
                buckets.put(viewType, bucket);
            }
            return bucket;
        }

        @Override
        public void putRecycledView(ViewHolder scrap) {
            ScrapBucket bucket = buckets.get(scrap.getItemViewType());
            if (bucket != null) {
                setMaxRecycledViews(scrap.getItemViewType(), bucket.maxScrap);
            }
            super.putRecycledView(scrap);
        }

        @Override
        public void setMaxRecycledViews(int viewType, int max) {
            getScrapData(viewType).maxScrap = max;
            super.setMaxRecycledViews(viewType, max);
        }
    }

    public CenteredRecyclerView(Context context) {
        this(context, null);
    }

    public CenteredRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CenteredRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        orientation = attrs == null ? VERTICAL : attrs.getAttributeIntValue(ANDROID_NS, "orientation", VERTICAL);
        setRecycledViewPool(recycler.pool);
    }

    /** Gives the list its layout manager (a column's, when vertical) and its snapping. */
    public void setUp() {
        layoutManager = orientation == HORIZONTAL
                ? new RecyclerLayoutManager(getContext(), HORIZONTAL)
                : new ColumnAdapter(getContext());
        setLayoutManager(layoutManager);
        setItemAnimator(null);
        setClipToPadding(false);
        setHasFixedSize(false);
        snapHelper.attachToRecyclerView(this);
        addItemDecoration(new EndSpace());
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dx != 0 || dy != 0) updateCenteredFromLayout();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) updateCenteredFromLayout();
            }
        });
    }

    @Override
    public void setAdapter(Adapter newAdapter) {
        adapter = (RecyclerAdapter) newAdapter;
        centeredPosition = NO_POSITION;
        super.setAdapter(newAdapter);
    }

    public int getCenteredPosition() {
        return centeredPosition;
    }

    /** True when there is more than one item to scroll through. */
    public boolean isScrollable() {
        return adapter != null && adapter.getItemCount() > 1;
    }

    public void setCenterOffset(int offset) {
        if (centerOffset == offset) return;
        centerOffset = offset;
        // the room at the ends follows the centre line
        invalidateItemDecorations();
    }

    public void setTopPaddingEnabled(boolean enabled) {
        topPaddingEnabled = enabled;
        invalidate();
    }

    public void setBottomPaddingEnabled(boolean enabled) {
        bottomPaddingEnabled = enabled;
        invalidate();
    }

    // the list fades towards an end only where its padding is on
    @Override
    protected float getTopFadingEdgeStrength() {
        return topPaddingEnabled ? super.getTopFadingEdgeStrength() : 0f;
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        return bottomPaddingEnabled ? super.getBottomFadingEdgeStrength() : 0f;
    }

    // a column's header, while it shows, stands just above the centred item: the items above it
    // are not drawn, so that none shows under the header
    @Override
    protected void dispatchDraw(android.graphics.Canvas canvas) {
        View header = getParent() instanceof WearPickerColumn ? ((WearPickerColumn) getParent()).headerView : null;
        if (header == null || header.getVisibility() != VISIBLE) {
            super.dispatchDraw(canvas);
            return;
        }
        int saved = canvas.save();
        canvas.clipRect(0, header.getBottom() - getTop(), getWidth(), getHeight());
        super.dispatchDraw(canvas);
        canvas.restoreToCount(saved);
    }

    public void addCenterChangeListener(CenterChangeListener listener) {
        if (!centerChangeListeners.contains(listener)) centerChangeListeners.add(listener);
    }

    public void addDecoration(ItemDecoration decoration) {
        addItemDecoration(decoration);
    }

    public void removeDecoration(ItemDecoration decoration) {
        removeItemDecoration(decoration);
    }

    public void addScrollListener(OnScrollListener listener) {
        addOnScrollListener(listener);
    }

    /** Brings the item at the position onto the centre line and makes it the centred one. */
    public void scrollToCenteredPosition(int position) {
        if (adapter == null || position < 0 || position >= adapter.getItemCount() || layoutManager == null) {
            return;
        }
        // before the list has its size, it is centred again after its first layout
        pendingCenter = getWidth() == 0 || getHeight() == 0 || getChildCount() == 0;
        layoutManager.scrollToPositionWithOffset(position, offsetFor(position));
        setCentered(position);
    }

    // where the item's (decorated) start goes for it to stand on the centre line; the first item's
    // room before it (EndSpace) already puts it there
    private int offsetFor(int position) {
        if (position == 0) return 0;
        View view = layoutManager.findViewByPosition(position);
        int size = view == null ? itemSize() : orientation == HORIZONTAL ? view.getWidth() : view.getHeight();
        return centerLine() - size / 2 - startPadding();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // a new size moves the centre line: the centred item is brought onto it again
        if (centeredPosition != NO_POSITION) pendingCenter = true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (pendingCenter && getChildCount() > 0 && centeredPosition != NO_POSITION) {
            pendingCenter = false;
            post(() -> {
                if (centeredPosition != NO_POSITION) {
                    layoutManager.scrollToPositionWithOffset(centeredPosition, offsetFor(centeredPosition));
                }
            });
        }
    }

    /** The centre line, from the list's top (or left). */
    public int centerLine() {
        int size = orientation == HORIZONTAL ? getWidth() : getHeight();
        return centerOffset > 0 && centerOffset < size ? centerOffset : size / 2;
    }

    private int startPadding() {
        return orientation == HORIZONTAL ? getPaddingLeft() : getPaddingTop();
    }

    private int itemSize() {
        if (getChildCount() == 0) return 0;
        View child = getChildAt(0);
        return orientation == HORIZONTAL ? child.getWidth() : child.getHeight();
    }

    private void setCentered(int position) {
        if (position == centeredPosition) return;
        centeredPosition = position;
        for (CenterChangeListener listener : new ArrayList<>(centerChangeListeners)) {
            listener.onCenterChanged(position);
        }
    }

    /** The child nearest the centre line becomes the centred item. */
    private void updateCenteredFromLayout() {
        View nearest = nearestToCenterLine();
        if (nearest != null) {
            int position = getChildAdapterPosition(nearest);
            if (position != NO_POSITION) setCentered(position);
        }
    }

    private int centerOf(View child) {
        return orientation == HORIZONTAL ? (child.getLeft() + child.getRight()) / 2 : (child.getTop() + child.getBottom()) / 2;
    }

    private View nearestToCenterLine() {
        int line = centerLine();
        View nearest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs(centerOf(child) - line);
            if (distance < best) {
                best = distance;
                nearest = child;
            }
        }
        return nearest;
    }

    /**
     * Room before the first item and after the last one, so that they can reach the centre line:
     * the centre line less the start padding and half the item's size (the item is measured for it).
     */
    private final class EndSpace extends ItemDecoration {
        @Override
        public void getItemOffsets(android.graphics.Rect outRect, View view, RecyclerView parent, State state) {
            int position = parent.getChildAdapterPosition(view);
            int count = state.getItemCount();
            if (position == NO_POSITION || (position != 0 && position != count - 1)) return;
            boolean horizontal = orientation == HORIZONTAL;
            int size;
            if (horizontal) {
                view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(Math.max(0, parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom()), MeasureSpec.EXACTLY));
                size = view.getMeasuredWidth();
            } else {
                view.measure(MeasureSpec.makeMeasureSpec(Math.max(0, parent.getWidth()), MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                size = view.getMeasuredHeight();
            }
            int total = horizontal ? parent.getWidth() : parent.getHeight();
            int line = centerLine();
            int before = position == 0 ? Math.max(0, line - startPadding() - size / 2) : 0;
            int after = position == count - 1 ? Math.max(0, total - line - (size - size / 2)) : 0;
            if (horizontal) outRect.set(before, 0, after, 0);
            else outRect.set(0, before, 0, after);
        }
    }
}
