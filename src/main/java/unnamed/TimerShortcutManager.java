/*
 * Looks up the UserManager and ShortcutManager system services once, at construction, and holds
 * each in an Optional.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.pm.ShortcutManager;
import android.os.UserManager;

import java.util.Optional;

public final class TimerShortcutManager {
    public static final Logger2 logger = Logger2.create("com/android/deskclock/timer/shortcut/TimerShortcutManager");
    public final Optional shortcutManager;
    public final Optional userManager;
    private final Context context;

    public TimerShortcutManager(Context context) {
        this.context = context;
        // Optional.of rejects null, so a missing service throws NullPointerException here instead
        // of yielding an empty Optional.
        Optional of = Optional.of(context.getSystemService(UserManager.class));
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.userManager = of;
        Optional of2 = Optional.of(context.getSystemService(ShortcutManager.class));
        Intrinsics.checkNotNullExpressionValue(of2, "of(...)");
        this.shortcutManager = of2;
    }
}
