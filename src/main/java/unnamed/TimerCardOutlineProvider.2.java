package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.android.deskclock.timer.gastown.ui.GastownTimerCard;

import java.util.Objects;

public final class TimerCardOutlineProvider extends ViewOutlineProvider {
    public TimerCardOutlineProvider(GastownTimerCard card) {
        super();
        Objects.requireNonNull(card);
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        float radius = view.getResources().getDimension(2131166634);
        // The outline covers the whole view, with the radius read on each call, so size changes
        // are picked up.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
