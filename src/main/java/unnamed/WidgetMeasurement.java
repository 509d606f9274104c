/*
 * Mutable record of one widget's sizing pass. The target size and id are fixed at construction,
 * while callers fill in the container and text-clock measurements, the font sizes, bitmap, padding
 * and font scale. exceedsWidgetBounds and toString both compare the last container measurement
 * against the target size, for fitting checks and for diagnostic text.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Size;

import java.util.Locale;

final class WidgetMeasurement {
    public int containerWidth;
    public int containerHeight;
    public int textClockWidth;
    public int textClockHeight;
    public final int width;
    public final int height;
    public int clockFontSize;
    public int lastFontSize;
    public final int id;
    public Bitmap bitmap;
    public int padding;
    public int fontScale;

    public WidgetMeasurement(Size size, int id) {
        this.width = size.getWidth();
        this.height = size.getHeight();
        this.id = id;
    }

    private static void appendFormatted(StringBuilder stringBuilder, String fmt, Object... args) {
        // Locale.ENGLISH keeps the digits ASCII whatever the device's default locale is.
        stringBuilder.append(String.format(Locale.ENGLISH, fmt, args));
    }

    public final boolean exceedsWidgetBounds() {
        // A size equal to the target fits. For example, a 300x200 target with a 301x150 container
        // gives true, because the width overflows by one pixel.
        return containerWidth > width || containerHeight > height;
    }

    @Override
    public final String toString() {
        // 1000 is only an initial capacity; the builder grows if the text is longer.
        StringBuilder stringBuilder = new StringBuilder(1000);
        stringBuilder.append("\n");
        int width = this.width;
        int height = this.height;
        appendFormatted(stringBuilder, "Target dimensions: %dpx x %dpx\n", width, height);
        appendFormatted(stringBuilder, "Last valid widget container measurement: %dpx x %dpx\n",
                containerWidth, containerHeight);
        appendFormatted(stringBuilder, "Last text clock measurement: %dpx x %dpx\n",
                textClockWidth, textClockHeight);
        // These checks repeat exceedsWidgetBounds per dimension, so when both overflow, both lines
        // are appended.
        if (containerWidth > width) {
            appendFormatted(stringBuilder, "Measured width %dpx exceeded widget width %dpx\n",
                    containerWidth, width);
        }
        if (containerHeight > height) {
            appendFormatted(stringBuilder, "Measured height %dpx exceeded widget height %dpx\n",
                    containerHeight, height);
        }
        appendFormatted(stringBuilder, "Clock font: %dpx\n", clockFontSize);
        return stringBuilder.toString();
    }
}
