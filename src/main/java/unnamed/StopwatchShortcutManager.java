/*
 * Holds the user and shortcut system services for a context, each looked up once at construction
 * and wrapped in an Optional.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.pm.ShortcutManager;
import android.os.UserManager;

import java.util.Optional;

public final class StopwatchShortcutManager {
    public static final Logger2 logger;

    static {
        Logger2 created = Logger2.create("com/android/deskclock/stopwatch/shortcut/StopwatchShortcutManager");
        logger = created;
    }

    private final Context context;
    /**
     * Optional.of throws NullPointerException when getSystemService returns null. A missing
     * service therefore makes construction fail instead of leaving an empty Optional.
     */
    public final Optional shortcutManager;

    public final Optional userManager;

    public StopwatchShortcutManager(Context context) {
        // The context is kept alongside the two services it was used to look up.
        this.context = context;
        Object systemService = context.getSystemService(UserManager.class);
        Optional userManagerOptional = Optional.of(systemService);
        Intrinsics.checkNotNullExpressionValue(userManagerOptional, "of(...)");
        this.userManager = userManagerOptional;
        Object systemService2 = context.getSystemService(ShortcutManager.class);
        Optional shortcutManagerOptional = Optional.of(systemService2);
        Intrinsics.checkNotNullExpressionValue(shortcutManagerOptional, "of(...)");
        this.shortcutManager = shortcutManagerOptional;
    }
}
