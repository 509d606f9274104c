/*
 * Turns selected analytics events into launcher shortcut usage reports and ignores timings. The
 * same DayLabels.keyFor pairing builds the allowed keys in the constructor and the lookup key for
 * each event. That key is also passed to reportShortcutUsed as the shortcut id, so all three uses
 * must agree.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ShortcutManager;
import android.os.UserManager;
import android.util.ArraySet;

import java.util.Set;

public final class ShortcutReporter implements AnalyticsListener
{
    private final ShortcutManager shortcutManager;
    private final UserManager userManager;
    /**
     * Holds the five keys added in the constructor; an event whose category and action form any
     * other key is ignored.
     */
    private final Set<String> reportableShortcuts = new ArraySet<>(5);

    public ShortcutReporter(Context context)
    {
        this.userManager = context.getSystemService(UserManager.class);
        this.shortcutManager = context.getSystemService(ShortcutManager.class);

        final Set<String> reportableShortcuts = this.reportableShortcuts;

        reportableShortcuts.add(ClockRegistry.keyFor(EventCategory.ALARM, UserAction.CREATE));
        reportableShortcuts.add(ClockRegistry.keyFor(EventCategory.TIMER, UserAction.CREATE));
        reportableShortcuts.add(ClockRegistry.keyFor(EventCategory.STOPWATCH, UserAction.PAUSE));
        reportableShortcuts.add(ClockRegistry.keyFor(EventCategory.STOPWATCH, UserAction.START));
        reportableShortcuts.add(ClockRegistry.keyFor(EventCategory.SCREENSAVER, UserAction.SHOW));
    }

    @Override
    public final void onEvent(EventCategory category, UserAction action, String s1)
    {
        // While the user is locked, no key is built or reported.
        if (!userManager.isUserUnlocked()) return;
        final String key = ClockRegistry.keyFor(category, action);
        if (reportableShortcuts.contains(key))
        {
            try
            {
                // Failures from the system service are swallowed, so a failed shortcut call never
                // breaks the event dispatch that called this listener.
                shortcutManager.reportShortcutUsed(key);
            }
            catch (Throwable ignored) {}
        }
    }

    @Override
    public final void onTiming(EventCategory category, TimingMetric timingMetric, long l)
    {
    }
}
