package unnamed;

import android.animation.ValueAnimator;

/**
 * Applies an animated int to a floating button: kinds 5 (to the wide shape) and 6 (to the small
 * shape) both set the corner radius of the AnimatedButtonController's button. The animator must
 * produce Integers (ValueAnimator.ofInt). The third argument is unused.
 */
public final class IntListener implements ValueAnimator.AnimatorUpdateListener {
    private final Object target;
    private final int kind;

    public IntListener(Object target, int kind, Object unused) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        ((AnimatedButtonController) this.target).button.setCornerRadius((Integer) animator.getAnimatedValue());
    }
}
