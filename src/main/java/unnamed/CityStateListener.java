package unnamed;

import com.android.deskclock.worldclock.CitySelectionActivity;

/** Shows the city list's current search state: the matching cities become the list's rows. */
public final class CityStateListener implements StateListener {
    private final CitySelectionActivity activity;

    public CityStateListener(CitySelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(CitySearchState state) {
        this.activity.onCities(state.getCities());
    }
}
