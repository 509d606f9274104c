/*
 * Brackets a row animation: at start it begins the animation of the owner's icon drawable, and at
 * end it updates BackupFlags for the owner's event.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;

final class TransitionAnimatorListener extends AnimatorListenerAdapter {
    final ToggleRowHolder owner;


    public TransitionAnimatorListener(ToggleRowHolder owner) {
        this.owner = owner;
    }


    @Override
    public final void onAnimationStart(Animator animation) {
        Drawable icon = owner.icon.getDrawable();
        DrawableAnimators.startAnimation(icon);
    }


    @Override
    public final void onAnimationEnd(Animator animation) {
        // owner.session must be a SessionWrapper or the cast throws; the eventKey entry is cleared
        // before the alarm is logged and registered again.
        Alarm alarm = ((SessionWrapper) owner.session).alarm;
        BackupFlags.instance.clear(owner.eventKey);
        BackupFlags.instance.log(owner.eventName, alarm);
        BackupFlags.instance.register(owner.eventKey, alarm);
    }
}
