package unnamed;

import com.android.deskclock.worldclock.CitySelectionActivity;

/**
 * Runnable that refreshes the city list of a {@link CitySelectionActivity}.
 */
public final class CityListRefresher implements Runnable {
    final CitySelectionActivity activity;

    /**
     * Rebuilds the adapter's contents each time it runs.
     */
    @Override
    public final void run() {
        activity.adapter.notifyDataSetChanged();
    }

    public CityListRefresher(CitySelectionActivity activity) {
        this.activity = activity;
    }
}
