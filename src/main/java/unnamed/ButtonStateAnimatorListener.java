/*
 * When an animation ends, restyles each button of a ToggleRowHolder from an array of state codes.
 * Each button gets a text color, and the two layers of its LayerDrawable background are
 * cross-faded.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.CompoundButton;

final class ButtonStateAnimatorListener extends AnimatorListenerAdapter {
    final ToggleRowHolder owner;
    /**
     * One code per button, matched by index to owner.buttons, so this array must not be longer
     * than that one.
     */
    final int[] states;
    final int checkedColor;
    final int uncheckedColor;


    public ButtonStateAnimatorListener(ToggleRowHolder owner, int[] states, int checkedColor, int uncheckedColor) {
        this.owner = owner;
        this.states = states;
        this.checkedColor = checkedColor;
        this.uncheckedColor = uncheckedColor;
    }


    @Override
    public final void onAnimationEnd(Animator animation) {
        for (int i = 0; i < states.length; i++) {
            int state = states[i];
            CompoundButton button = owner.buttons[i];
            // Backgrounds must be LayerDrawables with at least two layers: layer 0 is shown for
            // state 2 and layer 1 for state 3.
            Drawable subDrawable1 = ((LayerDrawable) (button).getBackground()).getDrawable(0);
            Drawable subDrawable2 = ((LayerDrawable) (button).getBackground()).getDrawable(1);

            // States are 1-based; a zero entry is unset.
            if (state == 0) {
                throw null;
            }

            // A nonzero code other than 2 or 3, such as 1, leaves that button's color and layer
            // alphas as they were.
            switch (state) {
                case 2:
                    button.setTextColor(checkedColor);
                    subDrawable1.setAlpha(255);
                    subDrawable2.setAlpha(0);
                    break;

                case 3:
                    button.setTextColor(uncheckedColor);
                    subDrawable1.setAlpha(0);
                    subDrawable2.setAlpha(255);
                    break;
            }
        }
    }
}
