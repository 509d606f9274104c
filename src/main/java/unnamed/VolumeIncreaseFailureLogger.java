package unnamed;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import com.google.common.flogger.GoogleLogger;

/**
 * Logs a failure of the low-volume banner's volume increase (moved out of SilentSettingTextProvider
 * case 7): the handler the banner's "increase volume" click attaches to its job.
 */
public final class VolumeIncreaseFailureLogger implements Function1<Object, Object> {

    @Override
    public final Object invoke(Object arg) {
        Throwable it = (Throwable) arg;
        GoogleLogger logger2 = LowVolumeBannerProvider.Companion.getLOGGER();
        Intrinsics.checkNotNullParameter(it, "it");
        LowVolumeBannerProvider.Companion.getLOGGER().atSevere().withCause(it).withInjectedLogSite("com/android/deskclock/settings/silentsetting/lowvolume/LowVolumeBannerProvider", "startVolumeIncreaseAnimation$<anonymous>", 193, "LowVolumeBannerProvider.kt").log("Error occurred during increasing alarm volume.");
        return Unit.INSTANCE;
    }
}
