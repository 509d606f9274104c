/*
 * Sets up a grid layout for a list of cities with a given number of columns. It keeps the context,
 * span count and adapter on public fields. It also builds an item decoration and a span lookup,
 * both of which receive this manager.
 */
package com.android.deskclock.worldclock.gastown.ui;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;

import unnamed.CityItemAdapter;
import unnamed.CityItemDecoration;
import unnamed.CitySpanLookup;

public final class WorldClockGridLayoutManager extends GridLayoutManager {
    public final Context context;
    public final int spanCount;
    public final CityItemAdapter cityItemAdapter;
    public final CityItemDecoration itemDecoration;
    private final CitySpanLookup spanLookup;

    public WorldClockGridLayoutManager(Context context, int spanCount, CityItemAdapter cityItemAdapter) {
        super(context, spanCount);

        this.context = context;
        this.spanCount = spanCount;
        this.cityItemAdapter = cityItemAdapter;

        itemDecoration = new CityItemDecoration(this);
        spanLookup = new CitySpanLookup(this);

        g = spanLookup;
    }
}
