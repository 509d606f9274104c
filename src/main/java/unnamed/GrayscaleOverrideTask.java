/*
 * Restores full colour saturation on the display for a BedtimeModelImpl. It tries the system
 * colour manager first and the Wellbeing content provider second. A missing permission, a missing
 * manager or any throwable from the direct path falls through to the provider call. A
 * RuntimeException from that call is only logged.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.CrossProfileApps;
import android.content.pm.PackageManager;
import android.hardware.display.ColorDisplayManager;
import android.os.UserManager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Lifts the screen grayscale effect at the end of bedtime (through the display colour manager
 * where the app may, else through the Digital Wellbeing app); split out of TimedTaskRunnable (type 1), which merged unrelated tasks.
 */
public final class GrayscaleOverrideTask implements Runnable {
    /**
     * Held as Object but always a BedtimeModelImpl, since the only constructor takes one and run
     * casts it back.
     */
    public final Object target;

    public GrayscaleOverrideTask(BedtimeModelImpl impl) {
        this.target = impl;
    }

    @Override
    public final void run() {
        BedtimeModelImpl impl = (BedtimeModelImpl) target;
        Context appContext = impl.context;
        Logger2 logger = WellbeingApi.logger;
        try {
            ColorDisplayManager colorMgr = appContext.getSystemService(ColorDisplayManager.class);
            // Both conditions must hold for the direct path; if either fails, only an info line is
            // logged and control drops to the Wellbeing call below.
            if (!WellbeingApi.hasColorTransformPermission(appContext) || colorMgr == null) {
                WellbeingApi.logger.atInfo()
                        .withInjectedLogSite("com/android/deskclock/bedtime/impl/BedtimeDAO", "startDeviceGrayscaleOverride", 336, "BedtimeDAO.java")
                        .log("ColorDisplayManager is not supported or permission CONTROL_DISPLAY_COLOR_TRANSFORMS is not granted");
            } else {
                // 100 is full saturation on the manager's 0 to 100 scale, so no grayscale remains;
                // the early return skips the provider call.
                colorMgr.setSaturationLevel(100);
                return;
            }
        } catch (Throwable t) {
            // Catches Throwable rather than just RuntimeException, so even an Error from the
            // manager still reaches the fallback.
            LogHelper.logWithCause(WellbeingApi.logger.atSevere(), "Failed to override screen grayscale effect", "com/android/deskclock/bedtime/impl/BedtimeDAO", "startDeviceGrayscaleOverride", '\u0157', "BedtimeDAO.java", t);
        }
        // Fall back to the legacy Digital Wellbeing API.
        try {
            Context context = appContext;
            ContentResolver resolver = context.getContentResolver();
            ContentResolver cr = resolver;
            cr.call(WellbeingApi.contentUri, "start_screen_effects_override", null, null);
        } catch (RuntimeException e) {
            LogHelper.logWithCause(WellbeingApi.logger.atSevere(), "Failed to call DWB legacy start_screen_effects_override API", "com/android/deskclock/bedtime/impl/BedtimeDAO", "startDeviceGrayscaleOverrideByDwbLegacyApi", '\u0164', "BedtimeDAO.java", e);
        }
    }
}
