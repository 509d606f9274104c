/*
 * Holds a context plus the UserManager and ShortcutManager system services, each wrapped in an
 * Optional. Both services are fetched once, at construction.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ShortcutManager;
import android.os.UserManager;

import java.util.Optional;

public final class AlarmShortcutManager {

    public static final Logger2 TAG = Logger2.create("com/android/deskclock/alarms/shortcut/AlarmShortcutManager");

    public final Optional userManager;
    public final Optional shortcutManager;
    private final Context context;

    public AlarmShortcutManager(Context context) {
        this.context = context;

        Optional of = Optional.of(context.getSystemService(UserManager.class));
        this.userManager = of;

        Optional of2 = Optional.of(context.getSystemService(ShortcutManager.class));
        this.shortcutManager = of2;
    }
}
