/*
 * Turns shortcut request codes into intents for the alarm screens, and hands each result to the
 * Function1 callback instead of returning it. Code 101, and code 102 when the Titan UI is not
 * chosen, go to OpenAlarmTask. Code 202 goes to DismissAlarmInstanceTask. Code 102 with the Titan
 * UI chosen builds the alarm-list intent right here from the uri's id parameters. The tasks read
 * context and preferences back from this handler.
 */
package unnamed;
import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.net.Uri;

import com.android.deskclock.HandleUris;
import com.android.deskclock.alarms.gastown.ui.GastownTitanViewAlarmsActivity;
import com.google.common.primitives.Longs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class AlarmActionHandler implements ShortcutIntentProvider {

    public static final Logger2 TAG = Logger2.create("com/android/deskclock/alarms/handler/AlarmActionHandler");

    /**
     * OpenAlarmTask uses this as its task context and to create the intents it returns.
     */
    public final Context context;
    public final Clock clock;
    public final ClearcutEventTrackerImpl clearcutEventTracker;
    /**
     * Read by HandleUris.isTitanUi, both here and in OpenAlarmTask, to choose the Titan UI.
     */
    public final SharedHolder preferences;

    public AlarmActionHandler(Context context, Clock clock, ClearcutEventTrackerImpl clearcutEventTrackerImpl, SharedHolder preferences) {
        this.context = context;
        this.clock = clock;
        this.clearcutEventTracker = clearcutEventTrackerImpl;
        this.preferences = preferences;
    }

    @Override
    public final boolean canHandle(int i) {
        return i == 101 || i == 102 || i == 202;
    }

    @Override
    public final void handle(int i, Uri data, ShortcutRequest request, Function1 filter) {
        if (i == 101) {
            launchAlarmTask(data, request, filter);
        } else if (i != 102) {
            if (i != 202) {
                // Any code other than 101, 102 and 202 still gets an answer: the callback receives
                // null.
                filter.invoke(null);
            } else {
                new DismissAlarmInstanceTask(this, data, request, filter).execute();
            }
        } else {
            // The default "deskclock" differs from OpenAlarmTask's "headless" default for the same
            // parameter.
            String stringQueryParam = ClockUtils.getStringQueryParam(data, "ui", "deskclock");
            final SharedHolder resourceHolder = this.preferences;
            // The result depends on both the stored preferences and the ui parameter, so the same
            // uri can route differently on different devices.
            boolean isTitanDevice = HandleUris.isTitanUi(resourceHolder, stringQueryParam);
            Context context = this.context;
            if (isTitanDevice) {
                // Ids that Longs.tryParse returns null for are dropped without notice. Duplicates and order
                // are kept, and no valid ids gives an empty array. For example, "5", "x" and "5"
                // give [5, 5].
                List<String> queryParameters = data.getQueryParameters("id");

                Collection arrayList = new ArrayList();
                for (String string : queryParameters) {
                    Long e = Longs.tryParse(string);
                    if (e != null) {
                        arrayList.add(e);
                    }
                }

                Iterator it = arrayList.iterator();
                // The array is sized from the filtered list, so its length is the number of ids
                // that parsed.
                long[] numArr = new long[arrayList.size()];
                int i2 = 0;
                while (it.hasNext()) {
                    numArr[i2] = ((Number) it.next()).longValue();
                    i2++;
                }
                filter.invoke(GastownTitanViewAlarmsActivity.createIntent(context, numArr));
            } else {
                // Falls back to the same lookup task that code 101 uses.
                launchAlarmTask(data, request, filter);
            }
        }
    }

    /**
     * The task finds the alarm in computeInBackground and then passes the finished intent to
     * filter in onResult.
     */
    private final void launchAlarmTask(Uri data, ShortcutRequest alarmInstance, Function1 filter) {
        new OpenAlarmTask(this, data, alarmInstance, filter).execute();
    }
}
