/*
 * Looks up the next alarm and formats its time as text, returning null when no alarm is set.
 * deliverResult then hands that value to the callback as a String, so the callback can receive
 * null.
 */
package unnamed;

import android.content.Context;

import java.util.Calendar;
import java.util.function.Function;

/**
 * Formats the time of the next alarm and passes it to a callback.
 */
public final class TimeTextLoader extends WakeLockTask {
    private final Context context2;
    private final Function<String, Void> callback;
    public TimeTextLoader(Context context, Function<String, Void> callback) {
        super(context);
        this.context2 = context;
        this.callback = callback;
    }
    @Override
    protected final Object doWork() {
        AlarmInstance alarm = AppController.INSTANCE.getNextAlarm();
        if (alarm == null) {
            return null;
        }

        Calendar time = alarm.getTime();
        return DisplayUtils.formatAlarmTime(context2, time, true);
    }

    @Override
    protected final void deliverResult(Object _result) {
        String result = (String) _result;
        callback.apply(result);
    }
}
