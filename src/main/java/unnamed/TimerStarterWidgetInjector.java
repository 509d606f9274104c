/*
 * Application-component role that BaseInjectingWidgetProvider casts to and calls before it handles
 * its first broadcast.
 */
package unnamed;

import com.android.deskclock.appwidgets.timerstarter.TimerStarterAppWidgetProvider;

/**
 * Injector interface for TimerStarterAppWidgetProvider.
 */
public interface TimerStarterWidgetInjector {
    void inject(TimerStarterAppWidgetProvider provider);
}
