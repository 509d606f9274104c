/*
 * When the animation ends, sets the picker's overlay to INVISIBLE (4), so it keeps its place in
 * layout but is not drawn. A cancelled animation also reaches onAnimationEnd.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.android.deskclock.ringtone.RingtonePickerActivity;

public final class RingtoneHideAnimListener extends AnimatorListenerAdapter {
    final RingtonePickerActivity activity;

    public RingtoneHideAnimListener(RingtonePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator anim) {
        RingtonePickerActivity activity = this.activity;
        activity.overlayView.setVisibility(4);
    }
}
