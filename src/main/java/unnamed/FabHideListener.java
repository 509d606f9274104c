package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.android.deskclock.ringtone.RingtonePickerActivity;

/** Hides the sound picker's remove button once its shrink animation has ended. */
public final class FabHideListener extends AnimatorListenerAdapter {

    private final RingtonePickerActivity activity;

    public FabHideListener(RingtonePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.fabView.setVisibility(View.INVISIBLE);
    }
}
