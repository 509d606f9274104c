/*
 * Animator listener that makes the picker activity's overlay invisible once the animation
 * finishes. INVISIBLE rather than GONE means the overlay keeps its layout space.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.android.deskclock.ringtone.RingtonePickerActivity;

public final class HideOnAnimationEndListener extends AnimatorListenerAdapter {
    final RingtonePickerActivity activity;

    public HideOnAnimationEndListener(RingtonePickerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        activity.overlay.setVisibility(View.INVISIBLE);
    }
}
