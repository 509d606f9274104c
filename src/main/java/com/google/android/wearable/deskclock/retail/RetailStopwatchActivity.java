/*
 * Supplies RetailActivityBase with fixed icon, title and subtitle resource IDs for the stopwatch
 * entry; each getter returns a constant.
 */
package com.google.android.wearable.deskclock.retail;

import unnamed.RetailActivityBase;

public class RetailStopwatchActivity extends RetailActivityBase {
    @Override
    protected final int getIconRes() {
        return 2131231044;
    }

    @Override
    protected final int getTitleRes() {
        return 2131951872;
    }

    @Override
    protected final int getSubtitleRes() {
        return 2131951871;
    }
}
