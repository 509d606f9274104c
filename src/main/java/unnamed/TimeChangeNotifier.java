package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the clock views when the system time is set or the time zone changes (the TIME_SET and
 * TIMEZONE_CHANGED broadcasts). The broadcast receiver is registered while at least one listener
 * is added, so detached views leave nothing behind.
 */
public final class TimeChangeNotifier {
    private static TimeChangeNotifier instance;

    private final Context context;
    private final List<SystemTimeListener> listeners = new CopyOnWriteArrayList<>();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction())) {
                TimeZone timeZone = TimeZone.getDefault();
                for (SystemTimeListener listener : listeners) {
                    listener.onTimeZoneChanged(timeZone);
                }
            } else {
                for (SystemTimeListener listener : listeners) {
                    listener.onTimeChanged();
                }
            }
        }
    };

    private TimeChangeNotifier(Context context) {
        this.context = context;
    }

    /** The process-wide notifier, bound to the application context. */
    public static synchronized TimeChangeNotifier get(Context context) {
        if (instance == null) {
            instance = new TimeChangeNotifier(context.getApplicationContext());
        }
        return instance;
    }

    public void addListener(SystemTimeListener listener) {
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        if (listeners.size() == 1) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            context.registerReceiver(receiver, filter);
        }
    }

    public void removeListener(SystemTimeListener listener) {
        if (listeners.remove(listener) && listeners.isEmpty()) {
            context.unregisterReceiver(receiver);
        }
    }
}
