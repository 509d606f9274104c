/*
 * Removes the given dynamic shortcut ids through the system ShortcutManager.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ShortcutManager;

import java.util.List;

/** The app's launcher shortcuts. */
public final class ShortcutHelper {
    private ShortcutHelper() {}

    public static void removeDynamicShortcuts(Context context, List<String> ids) {
        ShortcutManager shortcuts = context.getSystemService(ShortcutManager.class);
        // When the service is unavailable this does nothing.
        if (shortcuts != null) shortcuts.removeDynamicShortcuts(ids);
    }
}
