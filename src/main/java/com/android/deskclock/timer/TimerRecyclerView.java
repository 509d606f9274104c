/*
 * Lists timer cards with item animations switched off and a TimerLayoutManager in place. The
 * adapter uses stable ids and has one view type, which inflates timer_card_view and hands each
 * card the current layoutSpec. setLayoutSpec syncs orientation between the spec and the layout
 * manager, then rebinds every item. submitTimers maps the incoming list and applies it with a
 * computed diff. When a child clears focus, clearChildFocus passes focus to a neighbouring card.
 */
package com.android.deskclock.timer;

import android.content.Context;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import com.android.deskclock.R;
import com.android.deskclock.widget.DropShadowRecyclerView;

import java.util.Collection;

import java.util.List;
import java.util.function.Supplier;

import com.google.common.collect.ImmutableList;

import unnamed.TimerListItemFunction;
import unnamed.TimerDiffCallback;
import unnamed.TimerLinearLayoutManager;
import unnamed.TimerLayoutManager;
import unnamed.TimerViewHolder;
import unnamed.AlarmAdapter;
import unnamed.ViewHolderFactoryDispatcher;

public final class TimerRecyclerView extends DropShadowRecyclerView {
	public static final int INITIAL_VALUE;
	/**
	 * Null until setLayoutSpec runs; the adapter reads it through the supplier on each bind.
	 */
	public TimerLinearLayoutManager layoutSpec;
	public final long viewTypeId;

	static {
		INITIAL_VALUE = 0;
	}

	public TimerRecyclerView(Context context) {
		this(context, null);
	}

	public TimerRecyclerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TimerRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Assumes the default animator is still a DefaultItemAnimator; the cast fails otherwise.
		DefaultItemAnimator itemAnimator = (DefaultItemAnimator) getItemAnimator();
		// viewTypeId is read from the animator before the animator is reconfigured: the move
		// duration, which TimerLayoutManager gives back to moves that it animates.
		this.viewTypeId = itemAnimator.getMoveDuration();
		// Zero durations and no change animations make every add, remove, move and rebind take
		// effect immediately.
		itemAnimator.setSupportsChangeAnimations(false);
		itemAnimator.setAddDuration(0L);
		itemAnimator.setRemoveDuration(0L);
		itemAnimator.setMoveDuration(0L);
		setLayoutManager(new TimerLayoutManager(this, attrs, defStyleAttr));
		invalidateItemDecorations();
		AlarmAdapter adapter = new AlarmAdapter(context);
		adapter.setHasStableIds(true);
		ViewHolderFactoryDispatcher sizeConfig = new ViewHolderFactoryDispatcher(10);
		// Each card is bound with the list's current sizing spec.
		Supplier clickListener = () -> this.layoutSpec;

		int viewTypeConstant = TimerViewHolder.VIEW_TYPE;
		adapter.registerViewType(sizeConfig, clickListener, null, R.layout.timer_card_view);

		ImmutableList list = ImmutableList.of();
		adapter.setItems(list, null);
		setAdapter(adapter);
	}

	public final void setLayoutSpec(TimerLinearLayoutManager layoutSpec) {
		// Compared by identity, so passing the same spec object again causes no rebind.
		if (this.layoutSpec != layoutSpec) {
			this.layoutSpec = layoutSpec;
			int orientation = layoutSpec.orientation;
			LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getLayoutManager();
			// An orientation of -1 makes the spec adopt the manager's current orientation; any
			// other value is pushed to the manager.
			if (orientation != -1) {
				linearLayoutManager.setOrientation(orientation);
			} else {
				layoutSpec.setOrientation(linearLayoutManager.getOrientation());
			}

			// Every item is rebound so each card gets the new spec.
			getAdapter().notifyDataSetChanged();
		}
	}

	public final void submitTimers(List list) {
		AlarmAdapter adapter = (AlarmAdapter) getAdapter();
		List currentList = adapter.items;
		ImmutableList newList;
		// A null list becomes an empty one, so the diff removes every current card.
		if (list == null) {
			newList = ImmutableList.of();
		} else {
			newList = (ImmutableList) list.stream().map(new TimerListItemFunction()).collect(ImmutableList.toImmutableList());
		}

		// The diff runs from the adapter's current items to the new list before the items are
		// replaced, so only changed cards are rebound.
		adapter.setItems(newList, DiffUtil.calculateDiff(new TimerDiffCallback(currentList, newList)));
	}

	@Override
	public final void clearChildFocus(View view) {
		super.clearChildFocus(view);
		// The previous sibling is preferred; getChildAt returns null out of range. For the first
		// child, index -1 gives null, so the next child is used. If view is not a child,
		// indexOfChild gives -1 and the first child is chosen.
		View previous = getChildAt(indexOfChild(view) - 1);
		View next = getChildAt(indexOfChild(view) + 1);
		View target = previous != null ? previous : next;
		if (target != null) {
			requestChildFocus(target, target);
		}
	}
}
