package com.android.deskclock.timer.gastown.ui;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import com.android.deskclock.widget.DropShadowRecyclerView;

import java.util.Collection;

import java.util.List;

import unnamed.DefaultRecyclerAnimator;
import androidx.recyclerview.widget.DiffUtil;
import unnamed.DisplayMapper;
import unnamed.EmptyData;
import unnamed.ItemBinder;
import unnamed.ItemCollectors;
import unnamed.ViewHolderFactoryDispatcher;
import unnamed.ItemList;
import unnamed.LayoutStrategy;
import unnamed.RecyclerAnimator;
import unnamed.AlarmAdapter;
import unnamed.TimerConstants;
import unnamed.TimerDiffCallback;
import unnamed.TimerGridListener;
import unnamed.TimerGridManager;
import unnamed.TimerItemDecoration;

/**
 * This view displays a list of timer cards.
 */
public final class GastownTimerRecyclerView extends DropShadowRecyclerView {

    public final TimerGridManager gridLayoutManager;
    public LayoutStrategy layoutStrategy;

    public static final int DEFAULT_SPAN = 0;

    public GastownTimerRecyclerView(Context context) {
        this(context, null);
    }
    public GastownTimerRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, DEFAULT_SPAN);
    }

    public GastownTimerRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Change, add and remove animations are off and moves take 0 ms, so list updates appear at
        // once.
        RecyclerAnimator animator = E;
        ((DefaultRecyclerAnimator) animator).disableChangeAnimations();
        animator.disableAddAnimations();
        animator.disableRemoveAnimations();
        animator.moveDuration = 0L;

        gridLayoutManager = new TimerGridManager(this, context.getResources().getInteger(2131492997));
        gridLayoutManager.gridListener = new TimerGridListener(this, this);

        // Items are measured fresh on every layout pass instead of reusing cached sizes.
        gridLayoutManager.setMeasurementCacheEnabled(false);

        ad(gridLayoutManager);

        aA(new TimerItemDecoration(context));
        at();

        AlarmAdapter adapter = new AlarmAdapter(context);
        adapter.setHasStableIds(true);
        int viewType = TimerConstants.VIEW_TYPE;
        adapter.registerViewType(new ViewHolderFactoryDispatcher(11),
                new ItemBinder(this, 8),
                null, 2131624087);

        // The list starts empty, so the first setTimers call diffs against no items.
        adapter.setItems(EmptyData.EMPTY, null);

        setAdapter(adapter);

    }

    /**
     * Values up to 1 give one span and anything larger gives two. For example, 3 gives 2.
     */
    public static int spanCount(int resourceSpanCount) {
        return resourceSpanCount <= 1 ? 1 : 2;
    }

    /** Sets the appearance parameters for the layout of the timer cards. */
    public final void setLayoutStrategy(LayoutStrategy layoutStrategy) {
        // The check is by identity; an equal but different strategy is still applied.
        if (this.layoutStrategy == layoutStrategy)
            return;

        this.layoutStrategy = layoutStrategy;

        int orientation = layoutStrategy.orientation;
        GridLayoutManager layoutManager = (GridLayoutManager) this.n;

        // -1 means the strategy has no orientation. It then takes the manager's current one, so
        // the two stay in agreement.
        if (orientation != -1) {
            layoutManager.setOrientation(orientation);
        } else {
            layoutStrategy.setOrientation(layoutManager.getOrientation());
        }

        this.m.g();
    }

    /** Sets the current list of timers to be shown. */
    public final void setTimers(List list) {

        AlarmAdapter adapter = (AlarmAdapter) this.m;

        List olds = adapter.items;
        ItemList news;
        // A null list shows no cards rather than failing.
        if (list == null) {
            news = EmptyData.EMPTY;
        } else {
            news = (ItemList) list.stream()
                    .map(new DisplayMapper(1)).collect(ItemCollectors.TO_ITEM_LIST);
        }

        // The diff runs from the adapter's current items to the new ones, so only changed cards
        // are rebound.
        TimerDiffCallback callback = new TimerDiffCallback(olds, news);

        adapter.setItems(news, DiffUtil.calculateDiff(callback));
    }

    /**
     * After a card gives up focus, focus moves to a neighbouring card if one exists.
     */
    @Override
    public final void clearChildFocus(View view) {
        super.clearChildFocus(view);

        int childIndex = indexOfChild(view);
        int prevIdx = childIndex - 1;
        int nextIdx = childIndex + 1;

        // The child before is tried first, then the child after. For a view that is not a child,
        // the index is -1, so the first child is chosen. With neither neighbour, focus stays
        // cleared.
        View next = getChildAt(prevIdx);
        View prior = getChildAt(nextIdx);
        if (next == null)
            next = prior;
        if (next == null)
            return;

        requestChildFocus(next, next);
    }

}
