/*
 * Click handler that records an analytics event and then opens the night-insights activity through
 * the prepared intent. If either step throws, the failure is logged at severe level together with
 * the night's calendar, and the click otherwise does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.Calendar;

public final class WellbeingStarterListener implements View.OnClickListener {

    public final ActivityVisualizerModel visualizerModel;
    public final Calendar night;
    public final Activity activity;
    public final Intent intent;

    public WellbeingStarterListener(ActivityVisualizerModel visualizerModel, Activity activity, Intent intent, Calendar night) {
        this.visualizerModel = visualizerModel;
        this.activity = activity;
        this.intent = intent;
        this.night = night;
    }

    @Override
    public void onClick(View v) {
        try {
            visualizerModel.analytics.logEvent (26, UiElement.APP_USAGE_CHIP, 0L);
            // The activity is started for a result with request code 0. The analytics call comes
            // first, so the event is recorded even when the start fails.
            this.activity.startActivityForResult (this.intent, 0);
        } catch (Exception e) {
            ((LogRecord) ((LogRecord) ((LogRecord) ActivityVisualizerModel.LOG.atSevere ()).withCause (e))
                    .withInjectedLogSite ("com/android/deskclock/bedtime/ActivityVisualizerModel","getWellbeingStarter", 154, "ActivityVisualizerModel.java"))
                    .log ("Unable to start detail view for night %s", this.night);
        }
    }
}
