/*
 * A WakeLockTask that fetches the alarm list from AppController in doWork and hands it unchanged
 * to the owner's shareCalendarEvents in onResult.
 */
package unnamed;

import android.content.Context;

import java.util.List;

final class ShareDataLoader extends WakeLockTask {
    final ContentCaptureSharer owner;

    public ShareDataLoader(ContentCaptureSharer owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected Object doWork() {
        return AppController.INSTANCE.getAlarms();
    }

    @Override
    protected void onResult(Object result) {
        List<Alarm> alarms = (List<Alarm>) result;
        owner.shareCalendarEvents(alarms);
    }
}
