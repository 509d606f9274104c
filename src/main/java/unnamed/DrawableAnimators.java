package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Animators of the world clock's fab while a city is dragged to it: the fab grows and its icon
 * takes the accent colour, and both run back when the drag leaves it.
 */
public final class DrawableAnimators {
    private DrawableAnimators() {
    }

    /** Scales the view evenly (x and y) through the given values. */
    public static Animator animateScale(View view, float[] values) {
        return ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, values),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, values));
    }

    /** Tints the drawable from one colour to another. */
    public static Animator animateTint(final Drawable drawable, int fromColor, int toColor) {
        ValueAnimator animator = ValueAnimator.ofArgb(fromColor, toColor);
        animator.addUpdateListener(a -> drawable.setTint((Integer) a.getAnimatedValue()));
        return animator;
    }
}
