/*
 * The argument is cast to the type its branch expects, so a value of the wrong type throws
 * ClassCastException. Branches 4, 9, 10 and 13 report a fixed launcher shortcut id as used.
 * Branches 8 and 17 log a failure with the throwable as its cause. The other branches convert or
 * read their argument. Any type not listed, including 0 to 2, 7 and 14 to 16, reaches the default
 * branch and needs a MapHolder.
 */
package unnamed;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.ranges.RangesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import android.content.Context;
import android.content.pm.ShortcutManager;

import java.time.Duration;
import java.util.Collections;
import java.util.Optional;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A group of unrelated one-argument functions, selected by the int given at construction. Branches
 * that only act for their side effect return Unit.INSTANCE.
 */
public final class SilentSettingTextProvider implements Function1<Object, Object> {
    private final int type;

    public SilentSettingTextProvider(int i) {
        this.type = i;
    }

    @Override // unnamed.Function1
    public final Object invoke(Object arg) {
        switch (this.type) {
            case 3:
                return ((EnumEntry) arg).name();
            case 4:
                Intrinsics.checkNotNullParameter((ShortcutManager) arg, "it");
                ((ShortcutManager) arg).reportShortcutUsed("Screensaver_Show");
                return Unit.INSTANCE;
            case 5:
                acl lp = (acl) arg;
                Intrinsics.checkNotNullParameter(lp, "lp");
                // Branches 5 and 6 both zero i and l and set H to 0.5f. They differ only in that 5
                // zeroes t and 6 zeroes v.
                lp.i = 0;
                lp.l = 0;
                lp.t = 0;
                lp.H = 0.5f;
                return Unit.INSTANCE;
            case 6:
                acl lp2 = (acl) arg;
                Intrinsics.checkNotNullParameter(lp2, "lp");
                lp2.i = 0;
                lp2.l = 0;
                lp2.v = 0;
                lp2.H = 0.5f;
                return Unit.INSTANCE;
            case 8:
                Throwable it2 = (Throwable) arg;
                ((LogRecord) ((LogRecord) LowVolumeBannerProvider.logger.atSevere()).withCause(it2).withInjectedLogSite("com/android/deskclock/settings/silentsetting/lowvolume/LowVolumeBannerProvider", "startVolumeIncreaseAnimation$<anonymous>$<anonymous>", 189, "LowVolumeBannerProvider.kt")).log("Error occurred during the animation to increase alarm volume.");
                return Unit.INSTANCE;
            case 9:
                Intrinsics.checkNotNullParameter((ShortcutManager) arg, "it");
                ((ShortcutManager) arg).reportShortcutUsed("Stopwatch_Pause");
                return Unit.INSTANCE;
            case 10:
                Intrinsics.checkNotNullParameter((ShortcutManager) arg, "it");
                ((ShortcutManager) arg).reportShortcutUsed("Stopwatch_Start");
                return Unit.INSTANCE;
            case 11:
                ((Boolean) arg).booleanValue();
                return new Object[0];
            case 12:
                Duration duration = (Duration) arg;
                Duration ONE_SECOND = SharedPrefsRecentDurations.ONE_SECOND;
                Intrinsics.checkNotNullParameter(duration, "it");
                // Gives the duration in whole milliseconds as text. For example, 90 seconds gives
                // "90000".
                return String.valueOf(duration.toMillis());
            case 13:
                Intrinsics.checkNotNullParameter((ShortcutManager) arg, "it");
                ((ShortcutManager) arg).reportShortcutUsed("Timer_Create");
                return Unit.INSTANCE;
            // Cases 14 to 16 (the weather service's responses) are WeatherResponseMapper.
            case 17:
                Throwable it4 = (Throwable) arg;
                Intrinsics.checkNotNullParameter(it4, "it");
                ((LogRecord) ((LogRecord) RegistrationClient.LOGGER.atSevere().h(izl.a, "RegisterLocationApi")).withCause(it4).withInjectedLogSite("com/google/android/apps/weather/api/registration/RegisterLocationApi", "executeCommands$<anonymous>$<anonymous>", 87, "RegisterLocationApi.kt")).log("Failed to execute G3 appsearch commands");
                return icx.M(it4);
            case 18:
                ListItem item = (ListItem) arg;
                int i = ListItemConfig.instance;
                Intrinsics.checkNotNullParameter(item, "it");
                return item.key;
            case 19:
                Void unused = (Void) arg;
                izk logger = LoggerHolder.logger;
                return null;
            default:
                // Wraps the holder's map in an unmodifiable view without copying it, so later
                // changes to that map show through.
                return Collections.unmodifiableMap(((MapHolder) arg).map);
        }
    }
}
