package unnamed;

import android.view.View;

import com.android.deskclock.timer.gastown.ui.GastownTimerCard;

import java.util.Objects;

public final class TimerCardAccessibilityDelegate2 extends air {
    public TimerCardAccessibilityDelegate2(GastownTimerCard card) {
        super();
        Objects.requireNonNull(card);
    }

    @Override
    public final void c(
            View view, ame info) {
        // The base class fills the node info first, and M() is applied on top of it.
        super.c(view, info);
        info.M();
    }
}
