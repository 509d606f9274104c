/*
 * Animator listener that makes the picker's overlay visible as soon as an animation starts, so it
 * shows for the whole animation; HideOnAnimationEndListener makes it invisible again at the end.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.android.deskclock.ringtone.RingtonePickerActivity;

public final class ShowOnAnimationStartListener extends AnimatorListenerAdapter {
    final RingtonePickerActivity activity;

    public ShowOnAnimationStartListener(RingtonePickerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        activity.overlay.setVisibility(View.VISIBLE);
    }
}
