/*
 * Forwards every broadcast it receives to the city selection activity, which refreshes its network
 * state. Neither the context nor the intent is examined.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.deskclock.worldclock.CitySelectionActivity;

import java.util.Objects;

/**
 * Notifies the city selection activity when a broadcast is received.
 */
public final class CitySelectionReceiver extends BroadcastReceiver {
    final CitySelectionActivity activity;

    public CitySelectionReceiver(CitySelectionActivity activity) {
        super();
        // Fails at construction rather than on the first broadcast.
        Objects.requireNonNull(activity);
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        activity.refreshNetworkState();
    }
}
