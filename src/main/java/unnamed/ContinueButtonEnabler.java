package unnamed;

import com.google.android.material.button.MaterialButton;

import java.time.Duration;
import java.util.Objects;

/**
 * The duration picker's viewModel on the timer label sheet (moved out of ViewBridge, where it was
 * updateEnabled on a wrapped MaterialButton): the continue button is enabled only while the picked
 * duration is positive.
 */
public final class ContinueButtonEnabler {

    private final MaterialButton continueButton;

    public ContinueButtonEnabler(MaterialButton continueButton) {
        this.continueButton = Objects.requireNonNull(continueButton);
    }

    public final void setDuration(Duration duration) {
        NullChecks.checkParameter(duration, "duration");
        // toMillis truncates, so a positive duration under one millisecond, such as 500
        // microseconds, gives 0 and disables the button. Zero and negative durations also disable
        // it.
        boolean newState = duration.toMillis() > 0L;
        continueButton.setEnabled(newState);
    }
}
