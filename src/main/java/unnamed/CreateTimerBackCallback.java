/*
 * Back-press handler for the timer-creation activity that hands each back press to the activity's
 * navigateBack; it is enabled from construction on.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;

import com.android.deskclock.timer.TitanCreateTimerActivity;

import java.util.Objects;

public final class CreateTimerBackCallback extends OnBackPressedCallback
{
    final TitanCreateTimerActivity activity;
    
    public CreateTimerBackCallback(final TitanCreateTimerActivity titanCreateTimerActivity) {
        // Passing true creates the callback enabled, so handleOnBackPressed receives back presses
        // as soon as it is registered.
        super(true);
        Objects.requireNonNull(titanCreateTimerActivity);
        this.activity = titanCreateTimerActivity;
    }
    
    @Override
    public final void handleOnBackPressed() {
        this.activity.navigateBack();
    }
}
