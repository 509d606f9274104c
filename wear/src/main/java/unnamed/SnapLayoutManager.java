package unnamed;

import android.view.View;

/**
 * Styles a picker column's values by where they stand: the value on the centre line is selected
 * and fully opaque, the others fade with their distance from it (down to a third).
 */
public final class SnapLayoutManager {
    public void styleChild(View child, int centerLine) {
        int height = Math.max(1, child.getHeight());
        int distance = Math.abs((child.getTop() + child.getBottom()) / 2 - centerLine);
        child.setSelected(distance < height / 2);
        child.setAlpha(Math.max(0.33f, 1f - 0.33f * distance / height));
    }
}
