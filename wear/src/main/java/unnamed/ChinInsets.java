package unnamed;

import android.content.res.Resources;
import android.graphics.RectF;
import android.util.DisplayMetrics;

/**
 * The "chin" of a round watch screen: the flat strip cut off its bottom, where the display is less
 * tall than wide; empty on a full circle or a square screen.
 */
public final class ChinInsets {
    private ChinInsets() {}

    public static RectF getBounds() {
        Resources resources = Resources.getSystem();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        if (!resources.getConfiguration().isScreenRound() || metrics.heightPixels >= metrics.widthPixels) {
            return new RectF();
        }
        return new RectF(0, metrics.heightPixels, metrics.widthPixels, metrics.widthPixels);
    }
}
