/*
 * Fetches the wind-down schedule on a background thread, then copies its sound name and two ids
 * into the bedtime state through applyState on the main thread. A null result clears all three to
 * empty strings.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.SystemClock;

final class SleepHistoryTask extends AsyncTask<Void, Void, PermissionRequest> {
    private final BedtimeController controller;
    private final long createdAt;

    public SleepHistoryTask(BedtimeController controller) {
        super();
        this.controller = controller;
        this.createdAt = SystemClock.elapsedRealtime();
    }

    @Override
    protected final PermissionRequest doInBackground(Void... params) {
        return WellbeingApi.fetchWindDownSchedule(controller.context);
    }

    @Override
    protected final void onPostExecute(PermissionRequest request) {
        Analytics.sendTiming(createdAt, EventCategory.BEDTIME, TimingVariable.FETCH_WIND_DOWN_DESCRIPTION);
        if (request == null) {
            Bedtime state = controller.getState();
            String name = "";
            controller.applyState(state.withSleepSoundName(name).withSleepSoundIds(name, name));
            return;
        }

        Bedtime bedtime = controller.getState();
        String name;
        // Each value is copied only when its presence bit is set (4 for the name, 8 for the
        // details, and 1 and 2 inside the details); an absent value becomes an empty string. For
        // example, flags of 4 keep the name and empty both ids.
        if ((request.flags & 4) != 0) name = request.permission; else name = "";
        bedtime = bedtime.withSleepSoundName(name);
        if ((request.flags & 8) != 0) {
            PermissionDetail pd = request.details;
            if (pd == null)
                pd = PermissionDetail.DEFAULT_INSTANCE;
            String pName = "";
            String pLabel = "";
            int flags = pd.flags;
            if ((flags & 1) != 0) pName = pd.name;
            if ((flags & 2) != 0) pLabel = pd.label;
            bedtime = bedtime.withSleepSoundIds(pName, pLabel);
        } else {
            name = "";
            bedtime = bedtime.withSleepSoundIds(name, name);
        }
        controller.applyState(bedtime);
    }
}
