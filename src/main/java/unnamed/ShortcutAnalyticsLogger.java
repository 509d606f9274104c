/*
 * Reports shortcut usage to the platform ShortcutManager for the five category and action pairs
 * listed in the constructor. Reports are made only while the user is unlocked. Timings are
 * ignored, and the event label plays no part.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ShortcutManager;
import android.os.UserManager;
import android.util.ArraySet;

import java.util.Set;

/**
 * An analytics provider that reports the use of supported shortcuts to the {@link ShortcutManager}.
 */
public final class ShortcutAnalyticsLogger implements AnalyticsLogger {

    private final UserManager userManager;
    private final ShortcutManager shortcutManager;
    private final Set<String> supportedShortcuts;

    public ShortcutAnalyticsLogger(Context context) {
        userManager = context.getSystemService(UserManager.class);
        shortcutManager = context.getSystemService(ShortcutManager.class);

        // Ids are built with the same AppUtils.shortcutId call used in sendEvent, so a lookup
        // matches only when both use the same category and action.
        supportedShortcuts = new ArraySet<>(5);
        supportedShortcuts.add(AppUtils.shortcutId(EventCategory.ALARM, UserAction.CREATE));
        supportedShortcuts.add(AppUtils.shortcutId(EventCategory.TIMER, UserAction.CREATE));
        supportedShortcuts.add(AppUtils.shortcutId(EventCategory.STOPWATCH, UserAction.PAUSE));
        supportedShortcuts.add(AppUtils.shortcutId(EventCategory.STOPWATCH, UserAction.START));
        supportedShortcuts.add(AppUtils.shortcutId(EventCategory.SCREENSAVER, UserAction.SHOW));
    }

    @Override
    public final void sendEvent(EventCategory category, UserAction action, String data) {
        // While the user is locked, nothing is done, not even building the id.
        if (userManager.isUserUnlocked()) {
            final String shortcutId = AppUtils.shortcutId(category, action);
            if (supportedShortcuts.contains(shortcutId)) {
                // Any failure from the report is swallowed, so analytics never breaks the caller.
                try {
                    shortcutManager.reportShortcutUsed(shortcutId);
                } catch (Throwable t) {
                    // Failures to report are ignored.
                }
            }
        }
    }

    @Override
    public final void sendTiming(EventCategory category, TimingVariable variable, long value) {

    }
}
