package com.android.deskclock.timer;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import com.android.deskclock.R;
import com.android.deskclock.widget.DropShadowRecyclerView;

import java.util.Collection;

import java.util.List;

import unnamed.ccl;
import unnamed.cdm;
import unnamed.cke;
import unnamed.TimerDiffCallback;
import unnamed.LayoutSpec;
import unnamed.TimerLayoutManager;
import unnamed.TimerViewHolder;
import unnamed.AlarmAdapter;
import unnamed.fv;
import unnamed.ixg;
import unnamed.iyw;
import unnamed.jas;
import unnamed.lv;
import unnamed.mx;

public final class TimerRecyclerView extends DropShadowRecyclerView {
	public static final int INITIAL_VALUE;
	public LayoutSpec layoutSpec;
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
		lv itemAnimator = E;
		// viewTypeId is read from the animator before the animator is reconfigured.
		this.viewTypeId = itemAnimator.j;
		((mx) itemAnimator).z();
		itemAnimator.x();
		itemAnimator.y();
		itemAnimator.k = 0L;
		ad(new TimerLayoutManager(this, attrs, defStyleAttr));
		at();
		AlarmAdapter adapter = new AlarmAdapter(context);
		adapter.setHasStableIds(true);
		cke sizeConfig = new cke(10);
		ccl clickListener = new ccl(this, 6);

		int viewTypeConstant = TimerViewHolder.VIEW_TYPE;
		adapter.addViewHolderFactory(sizeConfig, clickListener, null, R.layout.timer_card_view);

		// The adapter starts with an empty list, so submitTimers always has a current list to diff
		// against.
		iyw list = (iyw) jas.a;
		adapter.setItems(list, null);
		ab(adapter);
	}

	public final void setLayoutSpec(LayoutSpec layoutSpec) {
		// Specs are compared by identity, so the same instance is ignored. An orientation of -1
		// makes the spec adopt the layout manager's current orientation.
		if (this.layoutSpec != layoutSpec) {
			this.layoutSpec = layoutSpec;
			int orientation = layoutSpec.orientation;
			LinearLayoutManager linearLayoutManager = (LinearLayoutManager) n;
			if (orientation != -1) {
				linearLayoutManager.setOrientation(orientation);
			} else {
				layoutSpec.setOrientation(linearLayoutManager.getOrientation());
			}

			m.g();
		}
	}

	public final void submitTimers(List list) {
		AlarmAdapter adapter = (AlarmAdapter) m;
		List currentList = adapter.items;
		iyw newList;
		// A null list is treated as empty.
		if (list == null) {
			newList = jas.a;
		} else {
			newList = (iyw) list.stream().map(new cdm(19)).collect(ixg.a);
		}

		// The old and new lists are diffed through TimerDiffCallback, so only the items that
		// changed are updated.
		adapter.setItems(newList, fv.a(new TimerDiffCallback(currentList, newList)));
	}

	@Override
	public final void clearChildFocus(View view) {
		super.clearChildFocus(view);
		// getChildAt returns null out of range. If view is not a child, indexOfChild gives -1, so
		// previous is null and focus moves to child 0.
		View previous = getChildAt(indexOfChild(view) - 1);
		View next = getChildAt(indexOfChild(view) + 1);
		View target = previous != null ? previous : next;
		if (target != null) {
			requestChildFocus(target, target);
		}
	}
}
