/*
 * Supplies RetailActivityBase with fixed icon, title and subtitle resource IDs for the hand wash
 * timer; each getter returns a constant.
 */
package com.google.android.wearable.deskclock.retail;

import unnamed.RetailActivityBase;

public class RetailHandwashTimerActivity extends RetailActivityBase {
    @Override
    protected final int getIconRes() {
        return 2131231032;
    }

    @Override
    protected final int getTitleRes() {
        return 2131951869;
    }

    @Override
    protected final int getSubtitleRes() {
        return 2131951870;
    }
}
