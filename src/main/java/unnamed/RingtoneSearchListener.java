/*
 * Search box listener for the ringtone search screen. Submitting does nothing, and every text
 * change stops the preview player and passes the new query to the activity's query handler.
 */
package unnamed;

import com.android.deskclock.ringtone.RingtoneSearchActivity;

public final class RingtoneSearchListener implements QueryTextListener {
    final RingtoneSearchActivity activity;

    public RingtoneSearchListener(RingtoneSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onQueryTextSubmit(String query) {
    }

    @Override
    public final void onQueryTextChange(String query) {
        activity.player.stop();
        activity.queryHandler.onQueryChanged(query);
    }
}
