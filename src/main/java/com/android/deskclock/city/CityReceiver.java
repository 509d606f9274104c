/*
 * Handles the timed city update broadcast by matching its action and, on a match, asking the city
 * model held by the shared data model to reload if stale.
 */
package com.android.deskclock.city;

import unnamed.Utils;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.CityManager;
import unnamed.DataModel;

/**
 * Refreshes the world cities when the timed city update broadcast arrives.
 */
public class CityReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        // Calling equals on the literal keeps a null action from throwing; it simply matches
        // nothing and the broadcast is ignored.
        if ("com.android.deskclock.action.CITY_TIMED_UPDATE".equals(action)) {
            final DataModel dataModel = DataModel.INSTANCE;
            Utils.enforceMainLooper();
            ((CityManager) dataModel.component.cityModel).reloadIfStale();
        }
    }
}
