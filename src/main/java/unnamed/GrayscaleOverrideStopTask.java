package unnamed;

import android.content.Context;

/**
 * Ends the screen-effects override that GrayscaleOverrideTask starts when an alarm begins its
 * sunrise: run when the ringing screen's view model is released. Wellbeing owns the grayscale
 * level, so the override ends through its stop call, after which Wellbeing applies its screen
 * effects again. A failure is only logged, so the task never throws.
 */
public final class GrayscaleOverrideStopTask implements Runnable {
    public final BedtimeModelImpl impl;

    public GrayscaleOverrideStopTask(BedtimeModelImpl impl) {
        this.impl = impl;
    }

    @Override
    public final void run() {
        Context context = impl.context;
        try {
            context.getContentResolver().call(WellbeingApi.contentUri, "stop_screen_effects_override", null, null);
        } catch (RuntimeException e) {
            Logger2.error("Failed to stop override of Wellbeing grayscale effect", e);
        }
    }
}
