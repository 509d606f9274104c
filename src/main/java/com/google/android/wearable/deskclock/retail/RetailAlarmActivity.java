/*
 * Supplies RetailActivityBase with fixed icon, title and subtitle resource IDs for the alarm
 * entry; each getter returns a constant.
 */
package com.google.android.wearable.deskclock.retail;

import unnamed.RetailActivityBase;

public class RetailAlarmActivity extends RetailActivityBase {
    @Override
    protected final int getIconRes() {
        return 2131231043;
    }

    @Override
    protected final int getTitleRes() {
        return 2131951868;
    }

    @Override
    protected final int getSubtitleRes() {
        return 2131951867;
    }
}
