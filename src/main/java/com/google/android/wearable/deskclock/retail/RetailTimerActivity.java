/*
 * Supplies RetailActivityBase with fixed icon, title and subtitle resource IDs for the timer
 * entry; each getter returns a constant.
 */
package com.google.android.wearable.deskclock.retail;

import unnamed.RetailActivityBase;

public class RetailTimerActivity extends RetailActivityBase {
    @Override
    protected final int getIconRes() {
        return 2131231045;
    }

    @Override
    protected final int getTitleRes() {
        return 2131951874;
    }

    @Override
    protected final int getSubtitleRes() {
        return 2131951873;
    }
}
