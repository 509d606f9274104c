package unnamed;

import android.app.Activity;

/** Small helpers of the screens. */
public final class ActivityUtils {
    private ActivityUtils() {}

    /** The screen's title, which accessibility services announce. */
    public static void setTitle(Activity activity, int titleRes) {
        activity.setTitle(titleRes);
    }
}
