/*
 * Lists timer cards in a grid and keeps them in step with a list of timers. The constructor turns
 * off item animations, sets a grid layout manager with a span size lookup and decoration, and
 * installs an adapter whose single view type reads layoutStrategy each time a card is bound.
 * setLayoutStrategy stores the strategy, syncs orientation with the layout manager and rebinds
 * every card; setTimers wraps timers as TimerCardItem and applies a DiffUtil diff. Attached cards
 * get the list's click listener, and when a card drops focus a neighbouring card takes it.
 */
package com.android.deskclock.timer.gastown.ui;

import android.content.Context;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import com.android.deskclock.widget.DropShadowRecyclerView;

import java.util.Collection;

import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import androidx.recyclerview.widget.DiffUtil;
import unnamed.ViewHolderFactoryDispatcher;
import unnamed.OrientationFragment;
import unnamed.AlarmAdapter;
import unnamed.TimerCardItem;
import unnamed.TimerClickListener;
import unnamed.TimerDiffCallback;
import unnamed.TimerGridLayoutManager;
import unnamed.TimerSpanSizeLookup;
import unnamed.TimerItemDecoration;

/**
 * This view displays a list of timer cards.
 */
public final class GastownTimerRecyclerView extends DropShadowRecyclerView {

    /**
     * Its span count comes from an integer resource.
     */
    public final TimerGridLayoutManager gridLayoutManager;
    /**
     * Null until setLayoutStrategy; the adapter's supplier reads this field at bind time, so cards
     * always get the current one.
     */
    public OrientationFragment layoutStrategy;
    /** Told when a card's time is tapped; each card gets it when bound. */
    public TimerClickListener timerClickListener;

    /**
     * Passed as defStyleAttr by the two-argument constructor, meaning no default style attribute.
     */
    public static final int DEFAULT_SPAN = 0;

    public GastownTimerRecyclerView(Context context) {
        this(context, null);
    }
    public GastownTimerRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, DEFAULT_SPAN);
    }

    public GastownTimerRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // With zero durations, added, removed and moved cards appear in place, and disabling
        // change animations stops a rebound card from crossfading.
        DefaultItemAnimator animator = (DefaultItemAnimator) getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        animator.setAddDuration(0L);
        animator.setRemoveDuration(0L);
        animator.setMoveDuration(0L);

        gridLayoutManager = new TimerGridLayoutManager(this, context.getResources().getInteger(2131492997));
        gridLayoutManager.setSpanSizeLookup(new TimerSpanSizeLookup(this, this));

        // Every child is measured afresh instead of reusing earlier measurements.
        gridLayoutManager.setMeasurementCacheEnabled(false);

        setLayoutManager(gridLayoutManager);

        addItemDecoration(new TimerItemDecoration(context));
        invalidateItemDecorations();

        AlarmAdapter adapter = new AlarmAdapter(context);
        adapter.setHasStableIds(true);
        int viewType = 2131624087;
        // Each card is bound with the list's current layout strategy.
        adapter.registerViewType(new ViewHolderFactoryDispatcher(11),
                (Supplier) () -> this.layoutStrategy,
                null, viewType);

        // The list starts empty, with no diff to apply.
        adapter.setItems(List.of(), null);

        setAdapter(adapter);

    }

    public static int spanCount(int resourceSpanCount) {
        // Any value of 1 or less gives one span; anything larger gives two, so 3 gives 2.
        return resourceSpanCount <= 1 ? 1 : 2;
    }

    /**
     * The text size a card is bound with: 1 when it is the only timer (large), 2 among several.
     */
    public static int bindModeOf(AlarmAdapter<?> adapter) {
        return adapter == null || adapter.getItemCount() <= 1 ? 1 : 2;
    }

    /** Sets the appearance parameters for the layout of the timer cards. */
    public final void setLayoutStrategy(OrientationFragment layoutStrategy) {
        // Passing the same instance again does nothing, avoiding a full rebind.
        if (this.layoutStrategy == layoutStrategy)
            return;

        this.layoutStrategy = layoutStrategy;

        int orientation = layoutStrategy.orientation;
        GridLayoutManager layoutManager = (GridLayoutManager) getLayoutManager();

        // -1 means the strategy has no orientation yet, so it takes the layout manager's current
        // one instead of overriding it.
        if (orientation != -1) {
            layoutManager.setOrientation(orientation);
        } else {
            layoutStrategy.setOrientation(layoutManager.getOrientation());
        }

        // Rebinds every card so each reads the new strategy through the adapter's supplier.
        getAdapter().notifyDataSetChanged();
    }

    /** Sets the current list of timers to be shown. */
    public final void setTimers(List list) {

        AlarmAdapter adapter = (AlarmAdapter) getAdapter();

        List olds = adapter.items;
        List news;
        // A null list shows no cards, so every current card is removed by the diff.
        if (list == null) {
            news = List.of();
        } else {
            news = (List) list.stream()
                    .map(timer -> new TimerCardItem((unnamed.Timer2) timer)).collect(Collectors.toList());
        }

        // Old and new items are compared so only changed cards are rebound, moved, added or
        // removed.
        unnamed.TimerCardDiffCallback callback = new unnamed.TimerCardDiffCallback(olds, news);

        adapter.setItems(news, DiffUtil.calculateDiff(callback));
    }

    /** A card that joins the list reports taps on its time to the list's click listener. */
    @Override
    public final void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        if (child instanceof GastownTimerCard) {
            ((GastownTimerCard) child).clickListener = timerClickListener;
        }
    }

    @Override
    public final void clearChildFocus(View view) {
        super.clearChildFocus(view);

        // A view that is not a child gives index -1, so the lookup tries index -2, which yields
        // null, and then index 0.
        int childIndex = indexOfChild(view);
        int prevIdx = childIndex - 1;
        int nextIdx = childIndex + 1;

        // Focus goes to the preceding card first and to the following one otherwise: clearing card
        // 2 focuses card 1, clearing card 0 focuses card 1, and a lone card leaves focus cleared.
        View next = getChildAt(prevIdx);
        View prior = getChildAt(nextIdx);
        if (next == null)
            next = prior;
        if (next == null)
            return;

        requestChildFocus(next, next);
    }

}
