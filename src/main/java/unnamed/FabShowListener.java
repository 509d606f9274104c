/*
 * Acts at onAnimationStart rather than at the end, so the picker activity's fabView is visible
 * through every frame of the animation.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.android.deskclock.ringtone.RingtonePickerActivity;

/** Shows the sound picker's remove button as its grow animation starts. */
public final class FabShowListener extends AnimatorListenerAdapter {

    private final RingtonePickerActivity activity;

    public FabShowListener(RingtonePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The view is looked up on each start, not stored here.
        activity.fabView.setVisibility(View.VISIBLE);
    }
}
