package com.android.deskclock.alarms.gastown.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.AlarmAdapter;
import unnamed.AlarmGridDecoration;
import unnamed.AlarmGridSpanSizeLookup;

public final class AlarmGridLayoutManager
        extends GridLayoutManager {
    public final Context context;
    public final int spanCount;
    public final AlarmAdapter alarmItemAdapter;
    public final AlarmGridDecoration gridHelper;
    private final boolean scrollEnabled;
    private final GridLayoutManager.SpanSizeLookup spanLookup;

    public AlarmGridLayoutManager(Context context, int spanCount, AlarmAdapter alarmItemAdapter) {
        super(context, spanCount);
        this.context = context;
        this.spanCount = spanCount;
        this.alarmItemAdapter = alarmItemAdapter;
        this.gridHelper = new AlarmGridDecoration(this);
        this.scrollEnabled = true;
        this.spanLookup = new AlarmGridSpanSizeLookup(this);
        // Installs the span lookup built just above on the superclass.
        setSpanSizeLookup(spanLookup);
    }

    @Override
    public final boolean canScrollVertically() {
        // scrollEnabled is set only in the constructor, to true, so this always defers to the
        // superclass.
        if (scrollEnabled) {
            return super.canScrollVertically();
        }
        return false;
    }

    @Override
    protected final int getExtraLayoutSpace(RecyclerView.State state) {
        int extraLayoutSpace = super.getExtraLayoutSpace(state);
        // Without a scroll to a target position the superclass value is returned unchanged.
        if (!state.hasTargetScrollPosition()) {
            return extraLayoutSpace;
        }
        // Lay out at least a full screen height beyond the visible area.
        return Math.max(getHeight(), extraLayoutSpace);
    }
}
