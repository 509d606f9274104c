package com.android.deskclock.alarms.gastown.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;

import unnamed.AlarmGridHelper;
import unnamed.AlarmItemAdapter;
import unnamed.AlarmSpanLookup;
import unnamed.GridSpanLookup;
import unnamed.IntMath;
import unnamed.RecyclerState;

public final class AlarmGridLayoutManager
        extends GridLayoutManager {
    public final Context context;
    public final int spanCount;
    public final AlarmItemAdapter alarmItemAdapter;
    public final AlarmGridHelper gridHelper;
    private final boolean scrollEnabled;
    private final GridSpanLookup spanLookup;

    public AlarmGridLayoutManager(Context context, int spanCount, AlarmItemAdapter alarmItemAdapter) {
        super(context, spanCount);
        this.context = context;
        this.spanCount = spanCount;
        this.alarmItemAdapter = alarmItemAdapter;
        this.gridHelper = new AlarmGridHelper(this);
        this.scrollEnabled = true;
        this.spanLookup = new AlarmSpanLookup(this);
        // Installs the span lookup built just above on the superclass field g.
        this.g = spanLookup;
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
    protected final int getExtraLayoutSpace(RecyclerState state) {
        int extraLayoutSpace = super.getExtraLayoutSpace(state);
        // Without the request the superclass value is returned unchanged.
        if (!state.extraSpaceRequested) {
            return extraLayoutSpace;
        }
        // Lay out at least a full screen height beyond the visible area.
        return IntMath.atLeast(getHeight(), extraLayoutSpace);
    }
}
