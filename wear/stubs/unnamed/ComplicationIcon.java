// Stand-in for the watch-face complications library's MonochromaticImage (androidx.wear.watchface.complications.data, inlined under this name), which can't be had here: an icon and the one drawn in ambient mode (null: the icon itself).
package unnamed;

import android.graphics.drawable.Icon;

public final class ComplicationIcon {
    public final Icon image;
    public final Icon ambientImage;

    ComplicationIcon(Icon image, Icon ambientImage) {
        this.image = image;
        this.ambientImage = ambientImage;
    }
}
