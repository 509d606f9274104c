/*
 * Makes the bedtime fragment's placeholder image visible once the animated icon reports that its
 * drawable is ready; 0 is View.VISIBLE.
 */
package unnamed;

import android.graphics.drawable.Drawable;

final class PlaceholderDrawableCallback extends IconAnimationCallback {
    final BedtimeFragment fragment;

    public PlaceholderDrawableCallback(BedtimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDrawableReady(Drawable drawable) {
        fragment.placeholderImage.setVisibility(0);
    }
}
