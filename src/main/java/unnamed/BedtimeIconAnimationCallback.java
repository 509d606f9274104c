package unnamed;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

/**
 * The end-of-animation callback of the bedtime tab's empty-view icon: when a pulse ends, the tab
 * asks for the next one, which BedtimeFragment.animateIcon starts only while the empty view shows,
 * the bedtime tab is selected and the app is in the foreground.
 */
final class BedtimeIconAnimationCallback extends Animatable2Compat.AnimationCallback {
    private final BedtimeFragment fragment;

    BedtimeIconAnimationCallback(BedtimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Drawable drawable) {
        this.fragment.animateIcon(true);
    }
}
