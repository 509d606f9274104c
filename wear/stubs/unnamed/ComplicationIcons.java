// Stand-in for the watch-face complications library's MonochromaticImage.Builder (androidx.wear.watchface.complications.data, inlined under this name), which can't be had here.
package unnamed;

import android.graphics.drawable.Icon;

public final class ComplicationIcons {
    private ComplicationIcons() {}

    public static ComplicationIcon createIcon(Icon image, Icon ambientImage) {
        return new ComplicationIcon(image, ambientImage);
    }
}
