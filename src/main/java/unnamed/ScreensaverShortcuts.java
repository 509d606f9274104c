/*
 * Holds the context and the system UserManager and ShortcutManager services wrapped in Optionals,
 * along with a shared logger for the screensaver shortcut code.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.pm.ShortcutManager;
import android.os.UserManager;

import java.util.Optional;

public final class ScreensaverShortcuts {

  public static final Logger2 logger;
  private final Context context;
  public final Optional userManager;
  public final Optional shortcutManager;

  static {
    logger = Logger2.create("com/android/deskclock/screensaver/shortcut/ScreensaverShortcutManager");
  }

  public ScreensaverShortcuts(Context context) {
    this.context = context;

    // Optional.of throws NullPointerException when getSystemService returns null, so a constructed
    // instance never holds an empty Optional.
    this.userManager = Optional.of(context.getSystemService(UserManager.class));
    Intrinsics.checkNotNullExpressionValue(this.userManager, "of(...)");

    this.shortcutManager = Optional.of(context.getSystemService(ShortcutManager.class));
    Intrinsics.checkNotNullExpressionValue(this.shortcutManager, "of(...)");
  }
}
