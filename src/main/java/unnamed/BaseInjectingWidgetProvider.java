package unnamed;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import com.android.deskclock.appwidgets.timerstarter.TimerStarterAppWidgetProvider;

/**
 * Base AppWidgetProvider that injects its dependencies lazily on the first received broadcast.
 */
public class BaseInjectingWidgetProvider extends AppWidgetProvider {
    /**
     * Declared volatile so that a thread which reads true also sees the injected fields.
     */
    private volatile boolean injected = false;
    private final Object injectLock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Double-checked locking: first check without lock, second check inside synchronized block
        if (!injected) {
            synchronized (injectLock) {
                if (!injected) {
                    // Runs once per instance, before super.onReceive dispatches callbacks. Because
                    // of the cast, only TimerStarterAppWidgetProvider may use this base; any other
                    // subclass throws ClassCastException.
                    TimerStarterWidgetInjector injector = (TimerStarterWidgetInjector) AppComponentLookup.applicationComponent(context);
                    injector.inject((TimerStarterAppWidgetProvider) this);
                    injected = true;
                }
            }
        }
        super.onReceive(context, intent);
    }
}
