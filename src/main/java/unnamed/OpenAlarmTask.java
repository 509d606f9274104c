/*
 * Finds the alarm named by a uri's id parameter in the background, then builds an intent that
 * shows it and passes that intent to the callback. onResult chooses between two targets using the
 * uri's ui parameter and the handler's preferences. One is DeskClock on the alarms tab with the
 * found alarm expanded; the other is the Titan alarm-list activity.
 */
package unnamed;
import kotlin.jvm.functions.Function1;

import android.content.Intent;
import android.net.Uri;

import com.android.deskclock.DeskClock;
import com.android.deskclock.HandleUris;
import com.android.deskclock.alarms.gastown.ui.GastownTitanViewAlarmsActivity;

final class OpenAlarmTask extends BackgroundTask {

    final AlarmActionHandler handler;

    private final Uri uri;
    private final ShortcutRequest request;
    private final Function1 callback;

    public OpenAlarmTask(AlarmActionHandler alarmActionHandler, Uri uri, ShortcutRequest alarmInstance, Function1 filter) {
        super(alarmActionHandler.context);

        this.handler = alarmActionHandler;

        this.uri = uri;
        this.request = alarmInstance;
        this.callback = filter;
    }

    @Override
    public final Object computeInBackground() {
        // Only the alarm's id goes on to onResult. When no alarm is found, the result is null.
        Alarm2 id = HandleUris.findAlarm(UriUtils.getIdParam(this.uri));
        return id != null ? id.alarmId : null;
    }

    @Override
    public final void onResult(Object obj) {
        Long l = (Long) obj;
        AlarmActionHandler alarmActionHandler = this.handler;
        if (!HandleUris.isTitanUi(alarmActionHandler.preferences, ClockUtils.getStringQueryParam(this.uri, "ui", "headless"))) {
            ShortcutRequest alarmInstance = this.request;
            // The tab switch happens before the intent is built, using the request's tab switch
            // source.
            ClockRegistry.INSTANCE.selectTab(TabType.ALARMS, alarmInstance.tabSwitchSource);
            Function1 filter = this.callback;
            Intent createIntent = DeskClock.createIntent(alarmActionHandler.context, alarmInstance.launchOptions);
            // FLAG_ACTIVITY_NEW_TASK is required when the context may
            // not be an Activity.
            createIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // When no alarm was found, the intent carries no expanded-alarm extra.
            if (l != null) {
                createIntent.putExtra("com.android.deskclock.extra.EXPANDED_ALARM_ID", l.longValue());
            }
            filter.invoke(createIntent);
            return;
        }
        Function1 filter2 = this.callback;
        // A found alarm gives a one-element array, so id 7 gives [7]. When nothing is found, the
        // array is empty.
        long[] ids = l != null ? new long[]{l.longValue()} : new long[0];
        filter2.invoke(GastownTitanViewAlarmsActivity.createIntent(alarmActionHandler.context, ids));
    }
}
